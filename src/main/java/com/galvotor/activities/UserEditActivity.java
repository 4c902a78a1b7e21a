package com.galvotor.activities;

import android.os.Bundle;

// SKELETON: replace
public class UserEditActivity extends BaseActivity {
    public Bundle getFlowArgs() { return null; }
    public void nextState(String state) { }
}
