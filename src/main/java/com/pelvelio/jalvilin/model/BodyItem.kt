/*
 * A serializable node of an article body tree, decoded from JSON with attribs mapped to Attributes
 * and children holding nested nodes. Computed properties walk this tree: imageUrl picks a picture
 * by node name, lookAlsoTitle and htmlString recurse through children by node type, and
 * lookAlsoUrl reads the first anchor child. Each of these getters works out its value on every
 * read and ignores anything assigned.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BodyItem : Serializable {
    var type: String? = null
    var name: String? = null
    var data: String? = null
    var epigraphe: String? = null

    @SerializedName("attribs")
    var attributes: Attributes? = null
    var children: Array<BodyItem>? = null

    /**
     * authorName and authorOccupation read name and occupation from attributes, and are null when
     * attributes is null.
     */
    var authorName: String? = null
        get() = attributes?.name

    var authorOccupation: String? = null
        get() = attributes?.occupation

    var imageUrl: String? = null
        get() {

            // "img" returns its own src, while "video" and "look_also" return the src of their
            // first child named "img". "youtube" builds a thumbnail URL from attributes.id. Any
            // other name, or a missing child, id or attributes, gives null.
            when (name) {
                "img" -> return if (attributes != null) attributes!!.src else null
                "video" -> if (children != null) {
                    val size = children!!.size
                    var item: BodyItem? = null
                    for (i in 0 until size) {
                        val child = children!![i]
                        if (child.name == "img") {
                            item = child
                            break
                        }
                    }
                    return if (item != null && item!!.attributes != null) item!!.attributes!!.src else null
                }
                "look_also" ->  // Look also case.
                    if (children != null) {
                        val size = children!!.size
                        var item: BodyItem? = null
                        for (i in 0 until size) {
                            val child = children!![i]
                            if (child.name == "img") {
                                item = child
                                break
                            }
                        }
                        return if (item != null && item!!.attributes != null) item!!.attributes!!.src else null
                    }
                "youtube" -> return if (attributes != null && attributes!!.id != null) "http://img.youtube.com/vi/" + attributes!!.id + "/hqdefault.jpg" else null
            }

            return null
        }

    var lookAlsoTitle: String? = null
        get() {

            var result = ""
            // Joins the text of "text" nodes, going depth first through "tag" nodes; a tag with
            // text children "Foo" and "Bar" gives "FooBar". Other types give "".
            when (type) {
                "text" -> if (data != null) {
                    result += data
                }
                "tag" -> if (children != null) {
                    val size = children!!.size
                    for (i in 0 until size) {
                        result = result + children!![i].lookAlsoTitle
                    }
                }
            }

            return result
        }

    var lookAlsoUrl: String? = null
        get() {

            // Only direct children are searched, and the first one named "a" gives its raw href,
            // not fixedHref.
            if (children != null) {
                val size = children!!.size
                var item: BodyItem? = null
                for (i in 0 until size) {
                    val child = children!![i]
                    if (child.name == "a") {
                        item = child
                        break
                    }
                }
                return if (item != null && item!!.attributes != null) item!!.attributes!!.href else null
            }
            return null
        }

    var imageSubtitle: String? = null
        get() {
            // epigraphe is used only for "img" nodes; if it is not used or is null, alt is used.
            // Each "undefined" is removed, so "Photo undefined" becomes "Photo ".
            var result = if (name == "img") epigraphe else null
            if (result == null) result = if (attributes != null) attributes!!.alt else null
            return if (result != null) result.replace("undefined", "") else null
        }

    var htmlString: String? = null
        get() {
            var html = ""

            // "text" nodes give data as it is. "tag" nodes wrap their children's HTML in an open
            // and a close tag named by name, with Attributes.toString after a space. Other types
            // give "".
            when (type) {
                "text" -> if (data != null) {
                    html += data
                }
                "tag" -> {
                    val tag = this.name
                    html += "<" + tag + " " + (if (attributes != null) attributes!!.toString() else "") + ">"


                    if (children != null) {
                        val size = children!!.size
                        for (i in 0 until size) {
                            val child = children!![i]
                            html += child.htmlString
                        }
                    }

                    html += "</$tag>"
                }
            }
            return html
        }

}
