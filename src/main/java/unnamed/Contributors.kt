/*
 * The accounts onboarding recommends to follow (OnboardingViewModel, the follow step's list). The
 * first commit holds no list of them; the one account its code names, the author of the curated
 * people lists (PeopleListFetcher), stands here.
 */
package unnamed

object Contributors {
    class Contributor(@JvmField val pubkey: String)

    @JvmField
    val contributors: List<Contributor> = listOf(Contributor("1601fcacdf227ddda10e33e71917930b49be436b43bdd030b799948a9f274ed3"))
}
