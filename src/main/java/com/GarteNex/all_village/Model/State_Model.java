/*
 * Value holder for one grid row: the name shown, and a code that the list screens fill with the
 * row's 1-based position as text.
 */
package com.GarteNex.all_village.Model;

/**
 * A named row of a list: a district, a sub-district or a village, with its code.
 */
public class State_Model {

    String state_name;
    String state_code;

    public State_Model(String state_name, String state_code) {
        this.state_name = state_name;
        this.state_code = state_code;
    }

    public String getState_name() {
        return state_name;
    }

    public String getState_code() {
        return state_code;
    }
}
