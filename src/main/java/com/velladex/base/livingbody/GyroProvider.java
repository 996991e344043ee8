/*
 * Process-wide source of recent gyroscope readings, built the same way as AccelerationProvider.
 * init creates the single instance, which looks up the default gyroscope and creates an empty
 * buffer at once; getInstance throws until init has run. onCreate registers a listener at game
 * rate, each callback keeps the ten newest x/y/z readings, and getGyros converts them to Gyro
 * objects under the instance lock that the callback also takes.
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
 * 陀螺仪供应者
 */
public class GyroProvider {

    /**
     * 陀螺仪
     */
    private Sensor sensor;

    /**
     * 传感器管理
     */
    private SensorManager sensorManager;

    /**
     * 传感器监听类的弱引用对象
     */
    private WeakSensorEventListener eventListener;

    /**
     * 数据记录
     */
    private List<Data> datas;

    /**
     * 静态全局对象
     */
    private static volatile GyroProvider provider;

    /**
     * 获取全局对象
     */
    public static GyroProvider getInstance() throws Exception {
        if (provider == null) {
            throw new Exception("未进行初始化");
        }
        return provider;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        if (provider == null) {
            synchronized (GyroProvider.class) {
                if (provider == null) {
                    provider = new GyroProvider(context);
                }
            }
        }
    }

    /**
     * 构建单例
     */
    private GyroProvider(Context context) {
        // Unlike AccelerationProvider, the buffer exists from construction, so getGyros returns an
        // empty list rather than null before onCreate.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        //陀螺仪传感器
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        //数据记录
        datas = new ArrayList<>();
    }

    /**
     * 开始监听手机陀螺仪数据
     */
    private void startListening() {
        // Stops a second listener from being registered when onCreate is called again.
        if (eventListener != null) {
            return;
        }
        eventListener = new WeakSensorEventListener(this);
        sensorManager.registerListener(eventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * 生命周期回调点之onCreate
     */
    public void onCreate() {
        startListening();
    }

    /**
     * 获取手机陀螺仪数据
     */
    public synchronized List<Gyro> getGyros() {
        if (datas == null) {
            return null;
        }

        if (datas.isEmpty()) {
            return new ArrayList<>();
        }

        List<Gyro> list = new ArrayList<>();
        for (Data data : datas) {
            list.add(data.toGyro());
        }
        return list;
    }

    /**
     * DefaultSensor消息接收（弱引用）
     */
    private class WeakSensorEventListener implements SensorEventListener {

        private WeakReference<GyroProvider> weakThis;

        public WeakSensorEventListener(GyroProvider provider) {
            weakThis = new WeakReference<>(provider);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Readings are dropped once the provider behind the weak reference has been collected.
            if (weakThis.get() == null) {
                return;
            }
            Data data = new Data();
            data.x = event.values[0];
            data.y = event.values[1];
            data.z = event.values[2];
            // Locks the same monitor as the synchronized getGyros, so a copy and an update never
            // interleave.
            synchronized (GyroProvider.this) {
                // Sliding window of ten: at ten entries the new reading is appended and the oldest
                // at index 0 removed.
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

        public Gyro toGyro() {
            Gyro gyro = new Gyro();
            gyro.setX(x);
            gyro.setY(y);
            gyro.setZ(z);
            // Stamped with the time of conversion, so items from one getGyros call share roughly
            // the same timestamp.
            gyro.setCurrentTime(System.currentTimeMillis());
            return gyro;
        }
    }
}
