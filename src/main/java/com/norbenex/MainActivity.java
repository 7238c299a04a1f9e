package com.norbenex;

import android.os.Bundle;
import android.view.ViewGroup;

import com.norbenex.admob.AppOpenAdHandler;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The native ads lie over the game; AdmobAdsHelper.Init looks their layout up here.
        addContentView(getLayoutInflater().inflate(R.layout.native_ad_container, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The game is back in the foreground.
        AppOpenAdHandler.showAdIfAvailable(this);
    }
}
