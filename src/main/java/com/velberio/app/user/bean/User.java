package com.velberio.app.user.bean;

import com.velberio.app.user.db.DaoSession;
import com.velberio.app.user.db.UserDao;

/**
 * greenDAO entity of the USER table: the logged-in user as the login answer gives it.
 */
public class User {

    private String uid;
    private String nickname;
    private Integer sex;
    private String comment;
    private String lastLoginTime;
    private String avatar;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    public User(String uid) {
        this.uid = uid;
    }

    public User(String uid, String nickname, Integer sex, String comment, String lastLoginTime, String avatar) {
        this.uid = uid;
        this.nickname = nickname;
        this.sex = sex;
        this.comment = comment;
        this.lastLoginTime = lastLoginTime;
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }
}
