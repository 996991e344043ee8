/*
 * Collects a snapshot of user behaviour: the last ten consumed touches, plus recent gyroscope and
 * accelerometer readings pulled from GyroProvider and AccelerationProvider. It turns this snapshot
 * into short-keyed JSON, which zip then compresses. Touches come in through dispatchTouchEvent,
 * which hands them to a TouchViewProvider whose callback records each consumed touch and refreshes
 * the sensor lists. toJson reads both providers again, sorts their readings newest first, and maps
 * all three lists plus the screen size into small value classes that Gson writes out. The object
 * is also Parcelable for its id, last touch, sensor lists and time.
 */
package com.velladex.base.livingbody;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velladex.base.net.GZIPUtils;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.LayoutUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 活体检测
 */
public class LivingBody implements Parcelable {

    private static final String TAG = "LivingBody";

    /**
     * Carries a name and a payload. It is separate from com.velladex.base.event.MessageEvent.
     */
    public static class MessageEvent {
        public Object obj;
        private String name;

        public MessageEvent(String name, Object obj) {
            this.name = name;
            this.obj = obj;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 静态全局对象
     */
    private static volatile LivingBody livingBody;

    /**
     * Lazily creates one shared instance with double-checked locking; the public constructor still
     * allows separate instances.
     */
    public static LivingBody getInstance() {
        if (livingBody == null) {
            synchronized (LivingBody.class) {
                if (livingBody == null) {
                    livingBody = new LivingBody();
                }
            }
        }
        return livingBody;
    }

    /**
     * 编号
     */
    private String id;

    /**
     * 陀螺仪
     */
    public static final String MSG_GYRO_DID_CHANGED = "msg_living_body_gyro_did_changed";
    private List<Gyro> gyros;

    /**
     * 加速度
     */
    public static final String MSG_ACCELERATION_DID_CHANGED = "msg_living_body_acceleration_did_changed";
    private List<Acceleration> accelerations;

    /**
     * 上一次的触摸控件
     */
    public static final String MSG_TOUCH_VIEW_DID_CHANGED = "msg_living_body_touch_view_did_changed";
    /**
     * The last ten consumed touches, oldest first; the touch callback creates the list on first
     * use, and its own monitor guards it.
     */
    private List<TouchView> views;
    private TouchView touchView;

    /**
     * Provider
     */
    private TouchViewProvider touchViewProvider;

    /**
     * 当前时间戳
     */
    private long currentTime;

    public LivingBody() {

    }

    protected LivingBody(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them; changing one side requires
        // changing the other.
        id = in.readString();
        touchView = in.readParcelable(TouchView.class.getClassLoader());
        gyros = in.createTypedArrayList(Gyro.CREATOR);
        accelerations = in.createTypedArrayList(Acceleration.CREATOR);
        currentTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(touchView, flags);
        dest.writeTypedList(gyros);
        dest.writeTypedList(accelerations);
        dest.writeLong(currentTime);
    }

    public static final Creator<LivingBody> CREATOR = new Creator<LivingBody>() {
        @Override
        public LivingBody createFromParcel(Parcel in) {
            return new LivingBody(in);
        }

        @Override
        public LivingBody[] newArray(int size) {
            return new LivingBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Json化
     */
    private String toJson() {
        try {
            // If either provider was never initialized, getInstance throws and the catch keeps
            // whatever lists this object already held.
            gyros = GyroProvider.getInstance().getGyros();
            accelerations = AccelerationProvider.getInstance().getAccelerations();

            // Sorts newest first: for times 200 and 100 the difference is 100, so -1 puts the 200
            // item ahead.
            Collections.sort(gyros, new Comparator<Gyro>() {
                @Override
                public int compare(Gyro o1, Gyro o2) {
                    long l = o1.getCurrentTime() - o2.getCurrentTime();
                    if (l > 0) {
                        return -1;
                    } else if (l < 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            // A null list from AccelerationProvider, before its onCreate, makes this sort throw;
            // after the catch, dataToValue leaves that section out.
            Collections.sort(accelerations, new Comparator<Acceleration>() {
                @Override
                public int compare(Acceleration o1, Acceleration o2) {
                    long l = o1.getCurrentTime() - o2.getCurrentTime();
                    if (l > 0) {
                        return -1;
                    } else if (l < 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // views is passed as it is; it stays null until the first consumed touch.
        LifeValue lifeValue = dataToValue(gyros, accelerations, views);
        Gson gson = new Gson();
        return gson.toJson(lifeValue);
    }

    /**
     * Gzip
     */
    public String zip() {
        // Builds fresh JSON on each call and hands the string to GZIPUtils.compress.
        return GZIPUtils.compress(toJson());
    }

    /**
     * 分发处理Touch事件
     */
    public void dispatchTouchEvent(ViewGroup view, MotionEvent event) {

        if (view == null || event == null) {
            return;
        }

        // The provider is built once from the first view passed in and reused for later events,
        // even from other view groups.
        if (touchViewProvider == null) {
            touchViewProvider = new TouchViewProvider(view);
        }

        // A new weak callback is set on every event, replacing the previous one.
        touchViewProvider.setOnLivingBodyCallback(new WeakDispatchTouchGet(this));
        touchViewProvider.dispatchTouchEvent(view, event);
    }

    /**
     * 分发事件回调（弱引用）
     */
    private class WeakDispatchTouchGet implements TouchViewProvider.OnLivingBodyCallback {

        private WeakReference<LivingBody> weakThis;

        public WeakDispatchTouchGet(LivingBody livingBody) {
            weakThis = new WeakReference<>(livingBody);
        }

        @Override
        public void onTouchGetDone(View view, boolean isConsumed, float touchX, float touchY, int rx, int ry) {
            if (weakThis.get() == null) {
                return;
            }
            // Touches reported with isConsumed false are ignored.
            if (!isConsumed) {
                return;
            }
            // Records the time of the latest recorded touch; it is written to the parcel.
            weakThis.get().currentTime = System.currentTimeMillis();

            // 记录 10 次触摸事件
            if (weakThis.get().views == null) {
                weakThis.get().views = new ArrayList<>();
            }
            // The view id becomes the identifier string, so views without an id all share the
            // View.NO_ID value.
            TouchView touchView = new TouchView(String.valueOf(view.getId()));
            touchView.setName(view.getClass().getName());
            touchView.setTouchTime(System.currentTimeMillis());
            touchView.setTouchX(touchX);
            touchView.setTouchY(touchY);
            // rx and ry, whatever position the provider computes, are stored as the view position
            // and later written out as vx and vy.
            touchView.setX(rx);
            touchView.setY(ry);
            touchView.setWidth(view.getWidth());
            touchView.setHeight(view.getHeight());
            // Sliding window of 10. The 11th touch is appended and the oldest removed.
            // Held on the list's own monitor, the same lock dataToValue takes while iterating it.
            synchronized (views) {
                if (views.size() < 10) {
                    views.add(touchView);
                } else {
                    views.add(touchView);
                    views.remove(0);
                }
            }

            // Keeps the latest touch in its own field, which is the one writeToParcel writes.
            weakThis.get().touchView = touchView;

            try {
                // Refreshes the sensor snapshots on each touch; if a provider is not initialized,
                // the old lists stay.
                gyros = GyroProvider.getInstance().getGyros();
                accelerations = AccelerationProvider.getInstance().getAccelerations();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // region JsonModel

    /**
     * 数据转换为Json模型
     */
    private synchronized LifeValue dataToValue(List<Gyro> gyroList, List<Acceleration> accelerationList, List<TouchView> touchViewList) {

        // Synchronized on this object, so concurrent toJson calls build their models one at a
        // time.
        LifeValue lifeValue = new LifeValue();

        // 屏幕宽高
        int w = LayoutUtils.screenWidth(AppManager.shared().sharedContext());
        // Screen size is read from the shared application context on every call.
        int h = LayoutUtils.screenHeight(AppManager.shared().sharedContext());
        ScreenValue screenValue = new ScreenValue();
        screenValue.w = w;
        screenValue.h = h;
        lifeValue.screen = screenValue;

        // A null list leaves the field null, which Gson leaves out of the JSON by default; a
        // failure while converting gives an empty list instead.
        if (gyroList != null) {
            try {
                synchronized (gyroList) {
                    List<GyroValue> gyroValues = new ArrayList<>();
                    for (Gyro model : gyroList) {
                        gyroValues.add(toValue(model));
                    }
                    lifeValue.gyro = gyroValues;
                }
            } catch (Exception e) {
                lifeValue.gyro = new ArrayList<>();
            }
        }

        if (accelerationList != null) {
            try {
                List<AccelerationValue> accelerationValues = new ArrayList<>();
                for (Acceleration model : accelerationList) {
                    accelerationValues.add(toValue(model));
                }
                lifeValue.acceleration = accelerationValues;
            } catch (Exception e) {
                lifeValue.acceleration = new ArrayList<>();
            }
        }

        if (touchViewList != null) {
            try {
                // Takes the same lock the touch callback holds while adding and removing, so the
                // loop never sees the list change.
                synchronized (touchViewList) {
                    List<TouchValue> touchValues = new ArrayList<>();
                    for (TouchView model : touchViewList) {
                        touchValues.add(toValue(model));
                    }
                    lifeValue.touch = touchValues;
                }
            } catch (Exception e) {
                lifeValue.touch = new ArrayList<>();
            }
        }

        return lifeValue;
    }

    /**
     * Single-letter fields keep the JSON short: t carries the reading's time in milliseconds.
     */
    private GyroValue toValue(Gyro model) {
        GyroValue value = new GyroValue();
        value.x = model.getX();
        value.y = model.getY();
        value.z = model.getZ();
        value.t = model.getCurrentTime();
        return value;
    }

    private AccelerationValue toValue(Acceleration model) {
        AccelerationValue value = new AccelerationValue();
        value.x = model.getX();
        value.y = model.getY();
        value.z = model.getZ();
        value.t = model.getCurrentTime();
        return value;
    }

    /**
     * vx and vy carry the rx and ry values stored by the touch callback; w and h are the view size
     * in pixels.
     */
    private TouchValue toValue(TouchView model) {
        TouchValue value = new TouchValue();
        value.x = model.getTouchX();
        value.y = model.getTouchY();
        value.t = model.getTouchTime();
        value.n = model.getName();
        value.vx = model.getX();
        value.vy = model.getY();
        value.w = model.getWidth();
        value.h = model.getHeight();
        return value;
    }
    // endregion

    // region Model

    /**
     * 陀螺仪和加速度
     */
    private class GyroValue {
        public float x;
        public float y;
        public float z;
        public long t;
    }

    private class AccelerationValue {
        public float x;
        public float y;
        public float z;
        public long t;
    }

    private class TouchValue {
        public float x;
        public float y;
        public long t;
        public String n;
        public float w;
        public float h;
        public int vx;
        public int vy;
    }

    private class ScreenValue {
        public int w;
        public int h;
    }

    /**
     * Root of the JSON; Gson uses these field names as keys, so renaming one changes the output.
     */
    private class LifeValue {
        public ScreenValue screen;
        public List<GyroValue> gyro;
        public List<AccelerationValue> acceleration;
        public List<TouchValue> touch;
    }
    // endregion
}
