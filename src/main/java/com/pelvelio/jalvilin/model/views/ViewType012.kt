/*
 * Models a news item whose content arrives as a mixed `detail` list, and derives nearly every
 * display value on each read by finding the first child of a given kind in that list. Headline
 * values come from the ViewType100 child, images and MaM from ViewType110, the share link from
 * ViewType113 and tags from ViewType114. The custom getters never read their backing fields, so
 * assigning to those properties does not change what they return. The cell overrides expose the
 * board variants, and the diff methods match by id and compare headlines.
 */
package com.pelvelio.jalvilin.model.views

import com.google.gson.annotations.SerializedName
import com.pelvelio.jalvilin.model.NewsNavigation
import com.pelvelio.jalvilin.model.Related
import com.pelvelio.jalvilin.model.RelatedImage
import com.pelvelio.jalvilin.model.TagSimple
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType100
import com.pelvelio.jalvilin.model.ViewType110
import com.pelvelio.jalvilin.model.ViewType113
import com.pelvelio.jalvilin.model.ViewType114
import com.pelvelio.jalvilin.model.ViewTypeCarrousel
import com.pelvelio.jalvilin.model.mam.ViewTypeMaM
import com.pelvelio.jalvilin.utils.secondsToFormattedString
import java.util.Locale

open class ViewType012 : ViewType() {
    var id: String? = null
    override var viewTypeId: Int = 0
    var cXenseWidgetIdIntNota: String? = null
    var publishedDate: String? = null
    var navigation: NewsNavigation? = null
    @SerializedName("detail")
    var detail: List<ViewType>? = null
    var related: Related? = null

    var subtitle: String? = null
        get() = viewType100?.detail?.subtitle

    /**
     * The board epigraph wins only when non-empty, so an epigraph of "" falls back to the detail
     * subtitle.
     */
    var subtitleBoard: String? = null
        get() = viewType100?.detailBoard?.epigraph.takeIf { !it.isNullOrEmpty() } ?: subtitle

    var summaryBoard: String? = null
        get() = viewType100?.detailBoard?.summary

    /**
     * This matches on viewTypeId 110, not on type, and the cast gives null if that child is not a
     * ViewType110.
     */
    var relatedImages: List<RelatedImage>? = null
        get() = (detail?.firstOrNull { it.viewTypeId == 110 } as? ViewType110)?.relatedImages

    var tags: List<TagSimple>? = null
        get() = viewType114?.tags

    var thumbnailUrl: String? = null
        get() {
            // The order is board thumbnail, then the first related thumbnail's list image. The
            // first related image is used only when there is no related thumbnail at all, so a
            // related thumbnail with a null list image yields null.
            viewType100?.detailBoard?.thumbnailUrl?.let { return it }
            val thumbnail = related?.relatedThumbnail?.firstOrNull()
                ?: return relatedImages?.firstOrNull()?.bodyImageUrl
            return thumbnail.listImageUrl
        }

    var mam: ViewTypeMaM? = null
        get() = viewType110?.mams?.firstOrNull()

    var mamShouldRequestUpdate: Boolean = false
        get() = mam?.shouldRequestUpdate ?: false

    var containers: List<ViewTypeCarrousel> = ArrayList()
        get() = viewTypeDetails.orEmpty().filterIsInstance<ViewTypeCarrousel>()

    /**
     * A Body is replaced by its content items, and every other child is kept, preceded by its
     * first MaM when it is a ViewType110 with MaMs.
     */
    var viewTypeDetails: List<Any>? = null
        get() = detail?.flatMap { viewType ->
            when (viewType) {
                is Body -> viewType.contentItems.orEmpty()
                else -> {
                    // This assignment changes the shared MaM object itself, so `mam` also reports
                    // -124 after any read of this list.
                    val mams = (viewType as? ViewType110)?.mams?.firstOrNull()
                    // The first MaM is listed ahead of its container with its own view type
                    mams?.viewTypeId = -124
                    listOfNotNull(mams, viewType)
                }
            }
        }.orEmpty()

    /**
     * Builds a new list on each read, with related images first and then body media.
     */
    var allImagesAndVideos: List<Any>? = null
        get() = ArrayList<Any>().apply {
            addAll(relatedImages.orEmpty())
            addAll(body?.imagesAndVideos.orEmpty())
        }

    var body: Body? = null
        get() = detail?.filterIsInstance<Body>()?.firstOrNull()

    var sectionName: String? = null
        get() = viewType100?.detail?.section?.firstOrNull()?.name?.uppercase(Locale.getDefault())

    var title: String? = null
        get() = viewType100?.detail?.title

    var titleBoard: String? = null
        get() = viewType100?.detailBoard?.title.takeIf { !it.isNullOrEmpty() } ?: title

    var epigraph: String? = null
        get() = ""

    var author: Author? = null
        get() = detail?.filterIsInstance<Author>()?.firstOrNull()

    override val sharingUrl: String?
        get() = (detail?.firstOrNull { it is ViewType113 } as? ViewType113)?.url?.let { url ->
            when {
                // Any URL starting with "http" is kept as is, which also covers https. Others are
                // treated as a path on the site host.
                url.startsWith("http") -> {
                    url
                }
                else -> {
                    "https://www.newspaper.example$url"
                }
            }
        }

    var viewType100: ViewType100? = null
        get() = detail?.filterIsInstance<ViewType100>()?.firstOrNull()

    var viewType110: ViewType110? = null
        get() = detail?.filterIsInstance<ViewType110>()?.firstOrNull()

    var viewType114: ViewType114? = null
        get() = detail?.filterIsInstance<ViewType114>()?.firstOrNull()

    override val titleForCells: String?
        get() = titleBoard

    override val subtitleForCells: String?
        get() = subtitleBoard

    /**
     * The value is parsed as epoch seconds, and non-numeric text gives null.
     */
    override val dateForCells: String?
        get() = publishedDate?.toLongOrNull()?.secondsToFormattedString()

    override val authorForCells: String?
        get() = author?.name

    override val sectionNameForCells: String?
        get() = sectionName

    override val thumbnailUrlForCells: String?
        get() = thumbnailUrl

    override fun hasVideos(): Boolean = body?.hasVideos ?: false

    /**
     * Related images count only when there are at least two. With a single one, the result rests
     * on the body.
     */
    override fun hasImages(): Boolean = relatedImages.orEmpty().size > 1 || (body?.hasImages ?: false)

    /**
     * Takes the first non-null MaM list from the update and returns without change if there is
     * none. The list is stored only on a ViewType110 here that already has MaMs.
     */
    fun updateMaMList(update: ViewType012) {
        // It could be null, we don't know how these responses could be estable
        val mams = update.detail?.firstNotNullOfOrNull { (it as? ViewType110)?.mams } ?: return
        (detail?.firstOrNull { (it as? ViewType110)?.mams != null } as? ViewType110)?.mams = mams
    }

    /**
     * Both id and viewTypeId must match. Any non-ViewType012 item never matches.
     */
    override fun areItemsTheSame(otherItem: ViewType): Boolean =
        (otherItem as? ViewType012)?.let { it.id == id && it.viewTypeId == viewTypeId } ?: false

    /**
     * If the other item has a MaM, this returns false whatever its headline, so it is always
     * treated as changed.
     */
    override fun areContentsTheSame(otherItem: ViewType): Boolean =
        (otherItem as? ViewType012)?.let { it.mam == null && hasSameHeadline(it) } ?: false

    /** Whether the other item shows the same title and thumbnail, whatever its MaM. */
    fun hasSameHeadline(otherItem: ViewType012): Boolean =
        otherItem.titleBoard == titleBoard && otherItem.thumbnailUrl == thumbnailUrl

    /**
     * Only the id is compared, so the same story with another view type still matches.
     */
    override fun areNewsTheSame(otherItem: ViewType): Boolean =
        (otherItem as? ViewType012)?.let { it.id == id } ?: false
}
