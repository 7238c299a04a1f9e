// Stand-in for Unity's player activity (not part of this project): the plain Activity that the game's activity extends.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
