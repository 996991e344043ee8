/*
 * Plain data holder that pairs an rid with an Entity holding text, link, img and _common fields.
 */
package com.velladex.base.model;

public class NonProduct {

    public String rid;
    public Entity entity;

    public static class Entity {

        public String text;
        public String link;
        public String img;
        public String _common;
    }
}
