/*
 * Parses a VAST or error XML string into a caller-supplied VastAd, filling in its ids, texts,
 * tracking URLs with quartile offsets, click and media data, extension values and error fields.
 * parseXml is the entry point: it builds a DOM from the text and dispatches on the root element
 * name to errorTypeXml or vastTypeXml. Those two walk the tree with the small lookup helpers at
 * the bottom. All results are written by mutating the VastAd given to the constructor; without
 * one, the text is still parsed but nothing is stored, and callers read the result afterwards
 * through getVastAd.
 */
package kr.co.dorlaro.coviad

import java.io.ByteArrayInputStream
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import kotlin.math.round
import kr.co.dorlaro.coviad.vast.model.Tracking
import kr.co.dorlaro.coviad.vast.model.VastAd
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.SAXException
import org.xml.sax.SAXParseException

/**
 * Each instance carries one XML text, and calling parseXml again writes the same fields of adRef
 * again.
 */
class VastParser(
    private val xmlText: String,
    private val adRef: VastAd? = null
) {

    /**
     * Fails with a NullPointerException when the parser was built without a VastAd.
     */
    fun getVastAd(): VastAd {
        return adRef!!
    }

    fun parseXml() {
        // Blank or whitespace-only text is rejected before runCatching, so this CoviException
        // reaches the caller directly.
        if (xmlText.isBlank()) throw CoviException("text가 빈 값입니다.")
        // Everything below runs inside runCatching, so a missing tag hit by !!, a failed toInt or
        // a failed cast is caught here instead of propagating.
        runCatching {
            // Kotlin's toByteArray encodes the text as UTF-8 for the stream-based parser.
            val inputSource = ByteArrayInputStream(xmlText.toByteArray())
            // Keep external entities from being resolved; unsupported features are skipped
            val factory = DocumentBuilderFactory.newInstance().apply {
                isExpandEntityReferences = false
                runCatching { setFeature("http://xml.org/sax/features/external-general-entities", false) }
                runCatching { setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
            }
            val doc: Document = factory.newDocumentBuilder().parse(inputSource)
            // normalize merges adjacent text nodes and drops empty ones across the whole tree
            // before any lookup.
            doc.documentElement.normalize()

            val rootElem = doc.documentElement

            // Dispatch is by exact root tag name; any other root goes to testXml, which does
            // nothing, so the VastAd is left unchanged.
            when (rootElem.nodeName) {
                "Error" -> errorTypeXml(rootElem)
                "VAST" -> vastTypeXml(rootElem)
                else -> testXml(rootElem)
            }
        }.onFailure { e ->
            e.printStackTrace()
            // Only SAX errors become a CoviException for the caller. IO and configuration errors,
            // and any other throwable such as a NullPointerException or NumberFormatException from
            // the tree walk, match no rethrowing branch and end after the stack trace is printed,
            // which leaves the VastAd partly filled.
            when (e) {
                is IOException, is ParserConfigurationException -> { }
                is SAXException -> { throw CoviException("유효하지 않은 포맷입니다.") }
                is SAXParseException -> { throw CoviException("유효하지 않은 포맷입니다.") }
            }
        }
    }

    private fun errorTypeXml(rootElem: Element) {
        if (adRef == null) return

        // getElementsByTagName searches all descendants, so Code and Message may be nested
        // anywhere under Error; if either is absent, item(0) is null and the textContent access
        // throws, which parseXml only prints.
        val errorCode = rootElem.getElementsByTagName("Code").item(0).textContent.trim()
        val errorMessage = rootElem.getElementsByTagName("Message").item(0).textContent.trim()

        getVastAd().adError.errorCode = errorCode
        getVastAd().adError.errorMessage = errorMessage
    }

    private fun vastTypeXml(rootElem: Element) {
        if (adRef == null) return

        // Only the first Ad, InLine, Creative and MediaFile are read, because getFirstNode takes
        // the first match in document order among all descendants, not just direct children.
        val adNode = getFirstNode(rootElem, "Ad")!!
        getVastAd().adId = getAttributeValue(adNode, "id")

        val inlineNode = getFirstNode(adNode, "InLine")!!
        val adSysNode = getFirstNode(inlineNode, "AdSystem")!!
        getVastAd().adSystem = getTextContentFromElement(adSysNode)
        val adTitleNode = getFirstNode(inlineNode, "AdTitle")!!
        getVastAd().adTitle = getTextContentFromElement(adTitleNode)
        val impNode = getFirstNode(inlineNode, "Impression")!!
        getVastAd().impressionUrl= getTextContentFromElement(impNode)
        // Requires trackEvents to already hold an imp entry; the impression URL is copied there so
        // it sits with the other tracked events.
        getVastAd().creative.trackEvents["imp"]!!.url = getVastAd().impressionUrl
        val descNode = getFirstNode(inlineNode, "Description")!!
        getVastAd().description = getTextContentFromElement(descNode)

        val creativesNode = getFirstNode(inlineNode, "Creatives")!!
        val creativeNode = getFirstNode(creativesNode, "Creative")!!
        // A missing id attribute yields an empty string, and toInt then throws
        // NumberFormatException, aborting the rest of the walk.
        getVastAd().creative.creativeId = getAttributeValue(creativeNode, "id").toInt()

        val linearNode = getFirstNode(creativeNode, "Linear")!!
        val durNode = getFirstNode(linearNode, "Duration")!!
        val textDur = getTextContentFromElement(durNode)
        getVastAd().creative.duration = Util.timeFormatToSeconds(textDur)

        val videoDuration = Util.timeFormatToSeconds(textDur)

        val trackingEventsNode = getFirstNode(linearNode, "TrackingEvents")!!
        val trackingNodeList = getNodeList(trackingEventsNode, "Tracking").asList()
        trackingNodeList.forEach { node: Node ->
            val event = getAttributeValue(node, "event")
            val eventValue = getTextContentFromElement(node)
            // Each event writes into a pre-existing trackEvents entry: start, qtr1 to qtr4, vimp,
            // sec15 or sec30. A missing key fails the !! or the as cast, unknown events are
            // ignored, and a repeated event overwrites the earlier URL.
            when (event) {
                "start" ->	getVastAd().creative.trackEvents["start"]!!.url = eventValue
                "firstQuartile" -> (getVastAd().creative.trackEvents["qtr1"] as Tracking).apply {
                    // The offset is the quartile point rounded to two decimals; for example, a
                    // 10.333-second duration gives round(258.325) = 258, then 2.58.
                    offset = round(videoDuration * 25.0 ) / 100
                    url = eventValue
                }
                "midpoint" -> (getVastAd().creative.trackEvents["qtr2"] as Tracking).apply {
                    offset = round(videoDuration * 50.0 ) / 100
                    url = eventValue
                }
                "thirdQuartile" -> (getVastAd().creative.trackEvents["qtr3"] as Tracking).apply {
                    offset = round(videoDuration * 75.0 ) / 100
                    url = eventValue
                }
                "complete" -> (getVastAd().creative.trackEvents["qtr4"] as Tracking).apply {
                    // For complete the offset equals the duration rounded to two decimals, e.g. 30
                    // gives round(3000.0) / 100 = 30.0.
                    offset = round(videoDuration * 100.0 ) / 100
                    url = eventValue
                }
                "progress" -> {
                    val offset = getAttributeValue(node, "offset")
                    // Progress offsets are matched as exact strings, so a form such as
                    // 00:00:03.000 is ignored; the three-second mark maps to vimp.
                    when (offset) {
                        "00:00:03" -> getVastAd().creative.trackEvents["vimp"]!!.url = eventValue
                        "00:00:15" -> getVastAd().creative.trackEvents["sec15"]!!.url = eventValue
                        "00:00:30" -> getVastAd().creative.trackEvents["sec30"]!!.url = eventValue
                    }
                }
            }
        }

        val videoClicksNode = getFirstNode(linearNode, "VideoClicks")
        // VideoClicks is optional, but once it is present, both ClickThrough and ClickTracking
        // must exist.
        if (videoClicksNode != null) {
            getVastAd().creative.videoClicks.apply {
                val clickThroughNode = getFirstNode(videoClicksNode, "ClickThrough")!!
                clickThrough = getTextContentFromElement(clickThroughNode)
                val clickTrackingNode = getFirstNode(videoClicksNode, "ClickTracking")!!
                clickTracking = getTextContentFromElement(clickTrackingNode)
            }
        }

        val mediaFilesNode = getFirstNode(linearNode, "MediaFiles")!!
        val mediaFileNode = getFirstNode(mediaFilesNode, "MediaFile")!!
        getVastAd().creative.mediaFile.apply {
            delivery = getAttributeValue(mediaFileNode, "delivery")
            type = getAttributeValue(mediaFileNode, "type")
            // width and height must be integer attributes; an absent one gives an empty string,
            // and toInt throws.
            width = getAttributeValue(mediaFileNode, "width").toInt()
            height = getAttributeValue(mediaFileNode, "height").toInt()
            url = getTextContentFromElement(mediaFileNode).trim()
        }

        // Extensions is required here; each Extension is dispatched on its type attribute, and
        // unknown types are skipped.
        val extensionsNode = getFirstNode(inlineNode, "Extensions")!!
        getNodeList(extensionsNode, "Extension").asList().forEach { node: Node ->
            when (getAttributeValue(node, "type")) {
                "play_type" -> {
                    // Tracking is searched among all descendants of this Extension, and atp or ctp
                    // values overwrite any earlier ones.
                    getNodeList(node, "Tracking").asList().forEach { trackingNode: Node ->
                        val event = getAttributeValue(trackingNode, "event")
                        val value = getTextContentFromElement(trackingNode)
                        when (event) {
                            "atp" -> getVastAd().playTypeAtpUrl = value
                            "ctp" -> getVastAd().playTypeCtpUrl = value
                        }
                    }
                }
                "video_aspect_ratio" -> {
                    // This local node shadows the loop's Extension node and is its first
                    // VideoAspectRatio descendant.
                    val node = getNode(node, "VideoAspectRatio")!!
                    getVastAd().videoAspectRatio = getTextContentFromElement(node)
                }
                "viewable_rate" -> {
                    val node = getNode(node, "Rate")!!
                    // The Rate text must parse as an Int, or the walk aborts here.
                    getVastAd().viewableRate = getTextContentFromElement(node).toInt()
                }
                "native_item" -> {
                    // Unmatched attr values are ignored, and a repeated attr keeps the last value.
                    getNodeList(node, "NativeItem").asList().forEach { innerNode: Node ->
                        val attr = getAttributeValue(innerNode, "attr")
                        val value = getTextContentFromElement(innerNode)
                        when (attr) {
                            "ad_identity" -> getVastAd().nativeItem.adIdentity = value
                            "landing_button" -> getVastAd().nativeItem.landingButton = value
                            "name" -> getVastAd().nativeItem.name = value
                            "logo" -> getVastAd().nativeItem.logo = value
                            "title" -> getVastAd().nativeItem.title = value
                            "thumbnail" -> getVastAd().nativeItem.thumbnail = value
                            "sub_copy" -> getVastAd().nativeItem.subCopy = value
                            "body_copy" -> getVastAd().nativeItem.bodyCopy = value
                            "end_card" -> getVastAd().nativeItem.endCard = value
                            "ad_channel" -> getVastAd().nativeItem.adChannel = value
                            "landing_title" -> getVastAd().nativeItem.landingTitle = value
                        }
                    }
                }
            }
        }

        // Reached only if every step above succeeded, so E000 marks a fully parsed ad; an aborted
        // walk leaves the earlier error fields as they were.
        getVastAd().adError.apply {
            errorCode = "E000"
            errorMessage = "No Error"
        }
    }

    private fun testXml(rootNode: Element) { }

    private fun getNodeList(node: Node, tagName: String): NodeList {
        // The cast needs an Element; callers pass the root element or nodes from
        // getElementsByTagName, which yields only elements.
        val element = node as Element
        return element.getElementsByTagName(tagName)
    }

    private fun getFirstNode(node: Node, tagName: String): Node? {
        val nodeList: NodeList = getNodeList(node, tagName)
        return nodeList.item(0)
    }

    /**
     * Gives the same result as getFirstNode.
     */
    private fun getNode(node: Node, tagName: String): Node? {
        return getFirstNode(node, tagName)
    }

    private fun getAttributeValue(node: Node, attrName: String): String {
        // attributes is null for non-element nodes; both that case and a missing attribute return
        // an empty string rather than null.
        return if (node.attributes != null) {
            val nodeAttr = node.attributes.getNamedItem(attrName)
            if (nodeAttr != null) nodeAttr.nodeValue else ""
        } else {
            ""
        }
    }

    private fun getTextContentFromElement(node: Node): String {
        // textContent concatenates all descendant text, so nested markup is flattened before
        // trimming.
        return node.textContent.trim()
    }
}
