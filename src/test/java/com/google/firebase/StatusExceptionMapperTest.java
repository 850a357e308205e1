/*
 * Checks under Robolectric that FirebaseExceptionMapper maps a Status with code 8 to a plain
 * FirebaseException and a Status with code 17 to FirebaseApiNotAvailableException, and that the
 * status message becomes the exception message in both cases.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusExceptionMapperTest {

    @Test
    public void code8MapsToBaseTypeOthersToSubtype() {
        Exception busy = new FirebaseExceptionMapper().getException(new Status(8, "internal error"));
        // The class is compared with getClass equality, not instanceof, so any subclass returned
        // for code 8 fails here.
        assertEquals(FirebaseException.class, busy.getClass());
        assertEquals("internal error", busy.getMessage());
        Exception other = new FirebaseExceptionMapper().getException(new Status(17, "api not available"));
        assertEquals(FirebaseApiNotAvailableException.class, other.getClass());
        assertEquals("api not available", other.getMessage());
    }
}
