/*
 * Lazily created singleton that reports login state by asking the router for an IUserService on
 * each call.
 */
package com.velberio.app.user.util;

import com.velberio.arouter.service.IUserService;
import com.wyjson.router.GoRouter;

public class LoginUtil {
    private static volatile LoginUtil util;


    public static LoginUtil getInstance(){
        if (util==null){
            synchronized (LoginUtil.class){
                if(util==null){
                    util = new LoginUtil();
                }
            }
        }
        return util;
    }

    protected LoginUtil() {

    }


    public boolean isLogin(){
        IUserService service = GoRouter.getInstance().getService(IUserService.class);
        // The service is looked up on every call, and when none is registered the result is false
        // instead of an exception.
        return service!=null&&service.isLogin();
    }


}
