/*
 * Checks that values written through the DataStore setters come back through
 * SettingsRepository.flow, and that a null language tag removes its key instead of storing a
 * value, which the flow then reports as null.
 */
package app.settings2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.library.SortOrder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun settingIsReadBackAndNullLanguageTagRemovesTheKey() = runBlocking {
        val repo = SettingsRepository(ApplicationProvider.getApplicationContext<Context>())
        val store = repo.context.dataStore
        store.setLibrarySort(SortOrder.TITLE_DESC)
        store.setLanguageTag("zh")
        assertEquals(SortOrder.TITLE_DESC, repo.flow.first().librarySort)
        assertEquals("zh", repo.flow.first().languageTag)

        store.setLanguageTag(null)
        // The key itself is gone, not set to an empty value.
        assertFalse(store.data.first().contains(SettingsKeys.LANGUAGE_TAG))
        assertNull(repo.flow.first().languageTag)
    }
}
