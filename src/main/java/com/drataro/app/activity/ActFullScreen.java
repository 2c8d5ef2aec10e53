/*
 * Plain AppCompat activity with no behavior of its own.
 */
package com.drataro.app.activity;

import android.support.v7.app.AppCompatActivity;

public class ActFullScreen extends AppCompatActivity  {

}
