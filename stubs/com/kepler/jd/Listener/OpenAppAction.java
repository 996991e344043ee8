// Stand-in for JD Kepler SDK (com.kepler.jd, not served): answers as a phone without the JD app.
package com.kepler.jd.Listener;

public interface OpenAppAction {

    void onStatus(int status, String url);
}
