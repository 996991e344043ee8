/*
 * Holds the preference key under which HistoryProvider saves the history list as JSON.
 */
package com.telriro.search.common;

public interface StringConfig {
    String HISTORIES_KEY = "_histories_key";
}
