/*
 * Process-wide source of recent accelerometer readings. init must run once with a Context before
 * getInstance, which otherwise throws; onCreate then creates the buffer and registers a listener
 * at the fastest sensor rate. Each sensor callback adds an x/y/z reading to a list capped at the
 * ten newest. getAccelerations copies that list into Acceleration objects under the same instance
 * lock the callback uses, so a copy never sees a half-updated buffer.
 */
package com.velladex.base.livingbody;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 加速度供应者
 */
public class AccelerationProvider {

    /**
     * 静态全局对象
     */
    private static volatile AccelerationProvider provider;

    /**
     * 获取全局对象
     */
    public static AccelerationProvider getInstance() throws Exception {
        if (provider == null) {
            throw new Exception("未进行初始化");
        }
        return provider;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Double-checked locking on the volatile field creates one instance even if several
        // threads call init at once; later calls keep the first instance.
        if (provider == null) {
            synchronized (AccelerationProvider.class) {
                if (provider == null) {
                    provider = new AccelerationProvider(context);
                }
            }
        }
    }

    /**
     * 传感器管理
     */
    private SensorManager sm;

    /**
     * 传感器监听类的弱引用对象
     */
    private WeakSensorEventListener eventListener;

    /**
     * 数据记录
     */
    private List<Data> datas;

    /**
     * 私有化 构造方法
     */
    private AccelerationProvider(Context context) {
        if (sm == null) {
            sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
    }

    /**
     * 生命周期回调点之onCreate
     */
    public void onCreate() {
        // A second call is a no-op, so the buffer is not reset and the listener is not registered
        // twice.
        if (eventListener != null) {
            return;
        }
        datas = new ArrayList<>();
        eventListener = new WeakSensorEventListener(this);
        sm.registerListener(eventListener, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * 获取加速度
     */
    public synchronized List<Acceleration> getAccelerations() {
        // Null means onCreate has not run yet; an empty list means no reading has arrived.
        if (datas == null) {
            return null;
        }
        if (datas.isEmpty()) {
            return new ArrayList<>();
        }

        List<Acceleration> list = new ArrayList<>();
        for (Data data : datas) {
            list.add(data.toAcceleration());
        }
        return list;
    }

    /**
     * DefaultSensor消息接收（弱引用）
     */
    private class WeakSensorEventListener implements SensorEventListener {

        private WeakReference<AccelerationProvider> weakThis;

        public WeakSensorEventListener(AccelerationProvider provider) {
            weakThis = new WeakReference<>(provider);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (weakThis.get() == null) {
                return;
            }
            Data data = new Data();
            data.x = event.values[0];
            data.y = event.values[1];
            data.z = event.values[2];
            synchronized (AccelerationProvider.this) {
                // With ten readings stored, the new one is appended and index 0 dropped, so the
                // size goes back to ten and the oldest reading is lost.
                if (datas.size() < 10) {
                    datas.add(data);
                } else {
                    datas.add(data);
                    datas.remove(0);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * 内部类数据
     */
    private final class Data {

        public float x;
        public float y;
        public float z;

        public Acceleration toAcceleration() {
            Acceleration acceleration = new Acceleration();
            acceleration.setX(x);
            acceleration.setY(y);
            acceleration.setZ(z);
            // The timestamp is taken when the copy is made, not when the sensor reported, so all
            // items from one getAccelerations call carry about the same time.
            acceleration.setCurrentTime(System.currentTimeMillis());
            return acceleration;
        }
    }
}
