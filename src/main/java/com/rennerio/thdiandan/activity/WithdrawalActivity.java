/*
 * An activity with no code of its own.
 */
package com.rennerio.thdiandan.activity;

import android.app.Activity;

public class WithdrawalActivity extends Activity
{
}
