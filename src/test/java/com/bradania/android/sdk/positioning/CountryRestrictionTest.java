package com.bradania.android.sdk.positioning;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The GDPR rule decides per country: a GDPR country, another one after it, an unknown one. */
@RunWith(RobolectricTestRunner.class)
public class CountryRestrictionTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sets the requirement in the SDK's preference file; commit writes it before the checks
        // run.
        app.getSharedPreferences("bradania_sdk", Context.MODE_PRIVATE).edit().putBoolean("gdprRequired", true).commit();
    }

    @Test
    public void eachCountryGetsItsOwnAnswer() {
        // Lowercase "de" counts as a GDPR country. Each answer is checked in turn, so none may
        // carry over from the previous call.
        assertTrue(CountryRestriction.isGdprForCountry(app, "de"));
        assertFalse(CountryRestriction.isGdprForCountry(app, "US"));
        assertTrue(CountryRestriction.isGdprForCountry(app, "BR"));
    }

    @Test
    public void anUnknownCountryCountsAsRestricted() {
        // A null country is treated as restricted when the requirement is on.
        assertTrue(CountryRestriction.isGdprForCountry(app, null));
    }

    @Test
    public void withoutTheRequirementNoCountryIsRestricted() {
        // With the requirement off, even a GDPR country is not restricted.
        app.getSharedPreferences("bradania_sdk", Context.MODE_PRIVATE).edit().putBoolean("gdprRequired", false).commit();
        assertFalse(CountryRestriction.isGdprForCountry(app, "DE"));
    }
}
