/*
 * Checks CacheStore's expiry by writing entries straight into its data_cache preferences with
 * back-dated times: 3 hours old is returned, 5 hours old gives null, and the key user is still
 * returned at 50 hours.
 */
package com.talsatec.fund.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Test
    public void pagesExpireAfterFourHoursButTheSavedUserStays() throws Exception {
        // Set first, because storeHoursAgo writes through this context.
        CacheStore.context = RuntimeEnvironment.getApplication();
        storeHoursAgo("fresh", 3);
        storeHoursAgo("stale", 5);
        storeHoursAgo("user", 50);
        assertEquals("page", CacheStore.get("fresh"));
        assertNull(CacheStore.get("stale"));
        assertEquals("page", CacheStore.get("user"));
    }

    /** Writes an entry as CacheStore.put does, stored the given hours ago. */
    private static void storeHoursAgo(String key, int hours) throws Exception {
        CacheEntry entry = new CacheEntry();
        // Computed in long arithmetic; 3 hours back is 10800000 ms.
        entry.time = new Date(System.currentTimeMillis() - hours * 3600000L);
        entry.value = "page";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(entry);
        }
        // The serialized CacheEntry goes in as Base64 text under the key, the form CacheStore.get
        // is expected to decode.
        CacheStore.context.getSharedPreferences("data_cache", Context.MODE_PRIVATE).edit()
            .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
    }
}
