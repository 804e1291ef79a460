package app.music.ui

import app.library.SortOrder
import com.galdaro.R

/** 排序菜单里每种排序的文字。 */
val SortOrder.labelRes: Int
    get() = when (this) {
        SortOrder.ADDED_NEWEST -> R.string.sort_added_newest
        SortOrder.ADDED_OLDEST -> R.string.sort_added_oldest
        SortOrder.TITLE_ASC -> R.string.sort_title_asc
        SortOrder.TITLE_DESC -> R.string.sort_title_desc
        SortOrder.ARTIST_ASC -> R.string.sort_artist_asc
        SortOrder.ARTIST_DESC -> R.string.sort_artist_desc
        SortOrder.ALBUM_ASC -> R.string.sort_album_asc
        SortOrder.ALBUM_DESC -> R.string.sort_album_desc
        SortOrder.FILE_ASC -> R.string.sort_file_asc
        SortOrder.FILE_DESC -> R.string.sort_file_desc
        SortOrder.DURATION_ASC -> R.string.sort_duration_asc
        SortOrder.DURATION_DESC -> R.string.sort_duration_desc
    }
