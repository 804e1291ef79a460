package app.data.dao

/** One row of observeGroups: a group and how many tracks it holds. */
data class GroupSummary(val trackCount: Int, val id: Long, val createdAt: Long, val name: String)
