// Stand-in for the Baidu location SDK (not served here): the device position is a setting, the system property
// probus.location = "lat,lng" (read at each fix), by default the first place of stubs/resources/baidu-places.txt. While
// started it hands that position to the registered listeners on the main thread: soon after start(), then every scan span.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            String setting = System.getProperty("probus.location");
            LatLng position = setting == null ? Places.all().get(0).location
                    : new LatLng(Double.parseDouble(setting.split(",")[0].trim()), Double.parseDouble(setting.split(",")[1].trim()));
            location.setLatitude(position.latitude);
            location.setLongitude(position.longitude);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(fix);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }
}
