/*
 * Static checks that sort an exception from the network layer by its type or error code, so
 * callers can choose how to react. Each check returns false for null. The relogin checks also act:
 * when the exception is a ReLoginException they look up IUserService through GoRouter and clear
 * the local login, unless the two-argument form is told not to.
 */
package com.velladex.base.exception;

import android.text.TextUtils;

import com.velberio.arouter.service.IUserService;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ReLoginException;
import com.velladex.base.net.http.response.VException;
import com.wyjson.router.GoRouter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 异常管理类
 */
public class ExceptionManager {

    /**
     * 是否滑块验证异常
     */
    public static boolean isSlideException(final Exception e) {
        if (e == null) {
            return false;
        }
        if (!(e instanceof VException)) {
            return false;
        }

        // A VException counts as a slide-verification case only when it carries a non-empty link.
        if (TextUtils.isEmpty(((VException) e).getLink())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 网络错误
     */
    public static boolean isNetError(Exception e) {
        if (e == null) {
            return false;
        }

        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            // find matches anywhere in the decimal code, so 1002 and 1003 match, and so does any
            // longer code that contains them, such as 10021.
            Pattern pattern = Pattern.compile("1002|1003");
            Matcher matcher = pattern.matcher(String.valueOf(code));
            if (matcher != null && matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 登录token失效 并登出
     */
    public static boolean isReLoginException(final Exception e) {
        if (e == null) {
            return false;
        }
        if (e instanceof ReLoginException) {
            IUserService userService = GoRouter.getInstance().getService(IUserService.class);
            // With no user service registered the local logout is skipped, but the exception is
            // still reported as a relogin case.
            if (userService != null) {
                userService.logoutLocal();
            }
            return true;
        }
        return false;
    }

    /**
     * 登录token失效
     *
     * @param logout 是否登出
     */
    public static boolean isReLoginException(final Exception e, final boolean logout) {
        if (e == null) {
            return false;
        }
        if (e instanceof ReLoginException) {
            if (logout) {
                IUserService userService = GoRouter.getInstance().getService(IUserService.class);
                if (userService != null) {
                    userService.logoutLocal();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 空数据异常
     */
    public static boolean isDataError(Exception e) {
        if (e == null) {
            return false;
        }
        // instanceof also accepts subclasses of DataException.
        if (e instanceof DataException) {
            return true;
        }
        return false;
    }

    /**
     * 消息异常
     */
    public static boolean isMessageError(Exception e) {
        if (e == null) {
            return false;
        }
        if (e instanceof MessageException) {
            return true;
        }
        return false;
    }
}
