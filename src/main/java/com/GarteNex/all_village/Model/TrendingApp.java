/*
 * Value holder for one entry of the app-list service's answer: the trending grid shows name and
 * the logo at img, and a tap opens url.
 */
package com.GarteNex.all_village.Model;

/**
 * An app of the trending list: its name, its link and the URL of its logo.
 */
public class TrendingApp {

    String name;
    String url;
    String img;

    public TrendingApp(String name, String url, String img) {
        this.name = name;
        this.url = url;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
