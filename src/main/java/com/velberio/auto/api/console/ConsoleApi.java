/*
 * Four-level logging contract for scripts, implemented by Console with Android logging.
 */
package com.velberio.auto.api.console;

public interface ConsoleApi {

    void info(String message);

    void debug(String message);

    void warn(String message);

    void error(String message);
}
