/*
 * Subclasses PushMfrMessageActivity without adding behavior, giving the app its own activity
 * class.
 */
package com.smart.drama.push;

import com.smart.system.commonlib.push.PushMfrMessageActivity;

public class MfrMessageActivity extends PushMfrMessageActivity {

}
