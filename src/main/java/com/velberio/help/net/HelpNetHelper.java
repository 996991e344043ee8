/*
 * Supplies a CommonNetHelper subclass with a fixed base address for the help module's requests;
 * create returns a new instance on each call.
 */
package com.velberio.help.net;

import com.velladex.base.net.http.CommonNetHelper;

public class HelpNetHelper extends CommonNetHelper {

    public static CommonNetHelper create(){
        return new HelpNetHelper();
    }

    @Override
    public String getBaseUrl() {
        return "https://app.example/";
    }

}
