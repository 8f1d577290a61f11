/*
 * Checks that EntryRegistry routes events only to the exact registered name, and that it seeds utc
 * from that name.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test

/** Entries by exact name, seeded from the name. */
class EntryRegistryTest {

    @Test
    fun eventsReachTheEntryOfThatExactName() {
        EntryRegistry.register("page=NQpa42")
        EntryRegistry.onShow("page=NQpa42")
        EntryRegistry.onTimeout("page")
        val entry = EntryRegistry.getEntry("page=NQpa42")
        assertEquals("onShow", entry.lastEvent)
        assertEquals(42L, entry.utc)
        assertNull(EntryRegistry.getEntry("page"))

        EntryRegistry.register("page=NQpa42")
        assertNotSame(entry, EntryRegistry.getEntry("page=NQpa42"))
        assertNull(EntryRegistry.getEntry("page=NQpa42").lastEvent)
    }

    @Test
    fun seedIsTheNumberInTheFirstPrefixedTokenOrZero() {
        // Expected seeds: a=NQpa7=NQpa9 gives 7 from the first NQpa token, and NQpax=NQpa9 gives
        // 0, since x is not a number and the later 9 is not used. xNQpa5, plain and the empty name
        // all give 0.
        val seeds = mapOf("a=NQpa7=NQpa9" to 7L, "NQpax=NQpa9" to 0L, "xNQpa5" to 0L, "plain" to 0L, "" to 0L)
        for ((name, seed) in seeds) {
            EntryRegistry.register(name)
            assertEquals(name, seed, EntryRegistry.getEntry(name).utc)
        }
    }
}
