package com.britelix.inmobi.sdk.unifiedid;

import java.io.Serializable;

import org.json.JSONObject;

import StringDecoder.StringDecoder;

public class UnifiedIdentity implements Serializable {
    private String name ;
    private String text;
    private int code;

    public UnifiedIdentity() {
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, ""),this.name);
            json.put(StringDecoder.decode(new byte[]{}, ""),this.text);
            json.put(StringDecoder.decode(new byte[]{}, ""),this.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public UnifiedIdentity(String name, String text, int code) {
        this.name = name;
        this.text = text;
        this.code = code;
    }


}
