/*
 * An activity that adds nothing to BaseActivity; all its behaviour is inherited.
 */
package com.sybenex.lgjc.activity;

import com.sybenex.lgjc.base.BaseActivity;

public class RadiationAreaActivity extends BaseActivity {
}
