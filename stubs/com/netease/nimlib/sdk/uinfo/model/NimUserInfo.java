// Stand-in for the NIM SDK class com.netease.nimlib.sdk.uinfo.model.NimUserInfo (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.uinfo.model;

/** The profile the IM server keeps for an account. */
public class NimUserInfo implements UserInfo {
    private final String account;
    private final String name;
    private final String avatar;
    private final String signature;
    private final String extension;

    public NimUserInfo(String account, String name, String avatar, String signature, String extension) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.signature = signature;
        this.extension = extension;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public String getExtension() {
        return extension;
    }
}
