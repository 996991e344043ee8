/*
 * Supplies the text a wheel displays for one item.
 */
package com.velberio.app.worth.widget.wheel;

public interface IWheel {

    String getShowText();

}
