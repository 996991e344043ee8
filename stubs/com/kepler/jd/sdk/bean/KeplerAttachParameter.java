// Stand-in for JD Kepler SDK (com.kepler.jd, not served): answers as a phone without the JD app.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
