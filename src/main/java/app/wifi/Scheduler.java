package app.wifi;

import base.BaseActivity;

/**
 * Common supertype of the screens that hand themselves to LookupResponseCallback and the history
 * adapter.
 */
public class Scheduler extends BaseActivity {
}
