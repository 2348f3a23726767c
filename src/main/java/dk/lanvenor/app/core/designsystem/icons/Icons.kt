/*
 * Builds Compose vector icons lazily and keeps each one in a private nullable field, so later
 * reads of a property return the ImageVector made on the first read. Every public lowercase
 * property follows one pattern: return the cached field if set, otherwise run ImageVector.Builder
 * with a viewport matching its default dp size, add one path of drawing commands, build it, store
 * it and return it. Properties do not depend on each other and may be read in any order. The three
 * capitalised properties at the end only forward to their lowercase counterparts, so they share
 * the same cached vectors.
 */
package dk.lanvenor.app.core.designsystem.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * As a data object there is a single instance, so every screen reading these properties shares one
 * set of cached vectors.
 */
data object Icons {

    /**
     * Stays null until materialArrowRight is first read, then keeps the built vector for the life
     * of the object, since nothing sets it back to null.
     */
    private var _materialArrowRight: ImageVector? = null
    val materialArrowRight: ImageVector
        get() {
            // After the first read this branch returns at once, so the builder below runs only
            // when the field is still null.
            if (_materialArrowRight != null) {
                return _materialArrowRight!!
            }
            // The viewport matches the 24dp default size, so one path unit equals one dp when
            // drawn at default size.
            _materialArrowRight = ImageVector.Builder(
                name = "MaterialArrowRight",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // The group sets no name, pivot, rotation, scale or translation, so it adds no
                // transform and only wraps the path.
                group {
                    path(
                        fill = SolidColor(Color(0xFF33333F)),
                        pathFillType = PathFillType.NonZero
                    ) {
                        // Traces a right-pointing arrow: from (14,18) it steps to (12.6,16.55),
                        // runs to (16.15,13), goes left to x 4 for the shaft's lower edge, up 2 to
                        // y 11, right to (16.15,11), up to (12.6,7.45) and (14,6), then moves by
                        // (6,6) to the tip at (20,12); close() returns to (14,18).
                        moveTo(14f, 18f)
                        lineToRelative(-1.4f, -1.45f)
                        lineTo(16.15f, 13f)
                        horizontalLineTo(4f)
                        verticalLineToRelative(-2f)
                        horizontalLineToRelative(12.15f)
                        lineTo(12.6f, 7.45f)
                        lineTo(14f, 6f)
                        lineToRelative(6f, 6f)
                        close()
                    }
                }
            }.build()

            // The field was assigned just above in this getter, so the non-null assertion reads
            // back the vector that was built.
            return _materialArrowRight!!
        }

    private var _destIconFindTicket: ImageVector? = null
    val destIconFindTicket: ImageVector
        get() {
            if (_destIconFindTicket != null) {
                return _destIconFindTicket!!
            }
            // Color(0xFF...) takes an ARGB value, so the leading FF makes this fill fully opaque;
            // the same holds for every fill and stroke in this object.
            _destIconFindTicket = ImageVector.Builder(
                name = "destIconFindTicket",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                group {
                    path(
                        fill = SolidColor(Color(0xFF084507)),
                        pathFillType = PathFillType.NonZero
                    ) {
                        // The outer teardrop starts at its bottom point (12,21.325), and the last
                        // relative arc returns there, since 12.7 - 0.7 = 12 and 21.2 + 0.125 =
                        // 21.325. Because of that, the outline ends where it began without a
                        // close().
                        moveTo(12f, 21.325f)
                        arcToRelative(2.1f, 2.1f, 0f, false, true, -0.7f, -0.125f)
                        arcToRelative(1.8f, 1.8f, 0f, false, true, -0.625f, -0.375f)
                        arcTo(39f, 39f, 0f, false, true, 7.8f, 17.9f)
                        quadToRelative(-1.25f, -1.425f, -2.087f, -2.762f)
                        quadToRelative(-0.838f, -1.338f, -1.275f, -2.575f)
                        quadTo(4f, 11.325f, 4f, 10.2f)
                        quadToRelative(0f, -3.75f, 2.412f, -5.975f)
                        reflectiveQuadTo(12f, 2f)
                        reflectiveQuadToRelative(5.587f, 2.225f)
                        reflectiveQuadTo(20f, 10.2f)
                        quadToRelative(0f, 1.125f, -0.437f, 2.363f)
                        quadToRelative(-0.438f, 1.237f, -1.275f, 2.574f)
                        arcTo(21.7f, 21.7f, 0f, false, true, 16.2f, 17.9f)
                        arcToRelative(39f, 39f, 0f, false, true, -2.875f, 2.925f)
                        arcTo(1.8f, 1.8f, 0f, false, true, 12.7f, 21.2f)
                        arcToRelative(2.1f, 2.1f, 0f, false, true, -0.7f, 0.125f)
                        // The second subpath is a circle of radius 2 around (12,10). It runs
                        // bottom, right, top, left, which is opposite to the outer outline's
                        // bottom, left, top, right. Under NonZero the windings cancel, so the
                        // circle is drawn as a hole.
                        moveTo(12f, 12f)
                        quadToRelative(0.825f, 0f, 1.412f, -0.588f)
                        quadTo(14f, 10.826f, 14f, 10f)
                        reflectiveQuadToRelative(-0.588f, -1.412f)
                        arcTo(1.93f, 1.93f, 0f, false, false, 12f, 8f)
                        quadToRelative(-0.825f, 0f, -1.412f, 0.588f)
                        arcTo(1.93f, 1.93f, 0f, false, false, 10f, 10f)
                        quadToRelative(0f, 0.825f, 0.588f, 1.412f)
                        quadTo(11.175f, 12f, 12f, 12f)
                    }
                }
            }.build()

            return _destIconFindTicket!!
        }

    private var _chevronRight: ImageVector? = null
    val chevronRight: ImageVector
        get() {
            if (_chevronRight != null) {
                return _chevronRight!!
            }
            // The 8 by 12 viewport matches the dp size, so the chevron is drawn at its natural
            // size and is not scaled into a square.
            _chevronRight = ImageVector.Builder(
                name = "ChevronRight",
                defaultWidth = 8.dp,
                defaultHeight = 12.dp,
                viewportWidth = 8f,
                viewportHeight = 12f
            ).apply {
                // Unlike the first two icons, the path is added directly without a group.
                path(
                    fill = SolidColor(Color(0xFF33333F)),
                    pathFillType = PathFillType.NonZero
                ) {
                    // From (4.6,6) the outline goes to (0,1.4) and (1.4,0), moves by (6,6) to the
                    // tip (7.4,6), moves by (-6,6) to (1.4,12), goes to (0,10.6), and close()
                    // returns to (4.6,6).
                    moveTo(4.6f, 6f)
                    lineTo(0f, 1.4f)
                    lineTo(1.4f, 0f)
                    lineToRelative(6f, 6f)
                    lineToRelative(-6f, 6f)
                    lineTo(0f, 10.6f)
                    close()
                }
            }.build()

            return _chevronRight!!
        }

    private var _arrowupwardsfindticket: ImageVector? = null
    val arrowUpwardsFindTicket: ImageVector
        get() {
            if (_arrowupwardsfindticket != null) {
                return _arrowupwardsfindticket!!
            }
            // The ImageVector name differs from the property name here, but the property name
            // alone decides how callers reach it.
            _arrowupwardsfindticket = ImageVector.Builder(
                name = "arrowupwardsfindticket",
                defaultWidth = 16.dp,
                defaultHeight = 20.dp,
                viewportWidth = 16f,
                viewportHeight = 20f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    pathFillType = PathFillType.NonZero
                ) {
                    // The first subpath is an upward arrow whose shaft spans x 4 to 6 and whose
                    // head peaks near (5,0.425). It ends with an arc back to its start (5,11).
                    moveTo(5f, 11f)
                    arcToRelative(0.97f, 0.97f, 0f, false, true, -0.712f, -0.288f)
                    arcTo(0.97f, 0.97f, 0f, false, true, 4.001f, 10f)
                    verticalLineTo(3.825f)
                    lineTo(2.126f, 5.7f)
                    arcToRelative(0.93f, 0.93f, 0f, false, true, -0.688f, 0.275f)
                    quadToRelative(-0.412f, 0f, -0.712f, -0.275f)
                    quadToRelative(-0.3f, -0.3f, -0.3f, -0.713f)
                    quadToRelative(0f, -0.412f, 0.3f, -0.712f)
                    lineTo(4.3f, 0.7f)
                    quadToRelative(0.15f, -0.15f, 0.325f, -0.213f)
                    quadTo(4.8f, 0.425f, 5f, 0.425f)
                    reflectiveQuadToRelative(0.375f, 0.062f)
                    arcTo(0.9f, 0.9f, 0f, false, true, 5.7f, 0.7f)
                    lineToRelative(3.6f, 3.6f)
                    quadTo(9.6f, 4.6f, 9.587f, 5f)
                    quadTo(9.575f, 5.4f, 9.275f, 5.7f)
                    quadToRelative(-0.3f, 0.275f, -0.7f, 0.287f)
                    arcToRelative(0.92f, 0.92f, 0f, false, true, -0.7f, -0.287f)
                    lineTo(6f, 3.825f)
                    verticalLineTo(10f)
                    quadToRelative(0f, 0.424f, -0.288f, 0.712f)
                    arcTo(0.97f, 0.97f, 0f, false, true, 5f, 11f)
                    // From the up arrow's end point (5,11), moving by (6,8.575) lands at
                    // (11,19.575). That point is the tip of the second, downward arrow, whose
                    // shaft spans x 10 to 12.
                    moveToRelative(6f, 8.575f)
                    quadToRelative(-0.2f, 0f, -0.374f, -0.063f)
                    arcToRelative(0.9f, 0.9f, 0f, false, true, -0.325f, -0.212f)
                    lineToRelative(-3.6f, -3.6f)
                    arcTo(0.92f, 0.92f, 0f, false, true, 6.413f, 15f)
                    quadToRelative(0.013f, -0.4f, 0.313f, -0.7f)
                    quadToRelative(0.3f, -0.276f, 0.7f, -0.288f)
                    reflectiveQuadToRelative(0.7f, 0.288f)
                    lineTo(10f, 16.175f)
                    verticalLineTo(10f)
                    quadToRelative(0f, -0.426f, 0.287f, -0.713f)
                    arcTo(0.97f, 0.97f, 0f, false, true, 11.001f, 9f)
                    quadToRelative(0.424f, 0f, 0.712f, 0.287f)
                    quadToRelative(0.288f, 0.288f, 0.288f, 0.713f)
                    verticalLineToRelative(6.175f)
                    lineToRelative(1.875f, -1.875f)
                    arcToRelative(0.93f, 0.93f, 0f, false, true, 0.687f, -0.275f)
                    quadToRelative(0.413f, 0f, 0.713f, 0.275f)
                    quadToRelative(0.3f, 0.3f, 0.3f, 0.712f)
                    quadToRelative(0f, 0.413f, -0.3f, 0.713f)
                    lineTo(11.7f, 19.3f)
                    quadToRelative(-0.15f, 0.15f, -0.325f, 0.212f)
                    arcTo(1.1f, 1.1f, 0f, false, true, 11f, 19.575f)
                }
            }.build()

            return _arrowupwardsfindticket!!
        }

    private var _notificationBell: ImageVector? = null
    val notificationBell: ImageVector
        get() {
            if (_notificationBell != null) {
                return _notificationBell!!
            }
            // The 16 by 20 viewport is taller than wide, so the drawing keeps that aspect ratio at
            // its default size.
            _notificationBell = ImageVector.Builder(
                name = "NotificationBell",
                defaultWidth = 16.dp,
                defaultHeight = 20.dp,
                viewportWidth = 16f,
                viewportHeight = 20f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF33333F)),
                    pathFillType = PathFillType.NonZero
                ) {
                    // The bell body starts at the bottom-left (1,17), rises through the side walls
                    // to the knob at y 0, and closes along the bottom edge at y 17.
                    moveTo(1f, 17f)
                    arcToRelative(0.97f, 0.97f, 0f, false, true, -0.712f, -0.288f)
                    arcTo(0.97f, 0.97f, 0f, false, true, 0f, 16f)
                    quadToRelative(0f, -0.424f, 0.288f, -0.713f)
                    arcTo(0.97f, 0.97f, 0f, false, true, 1f, 15f)
                    horizontalLineToRelative(1f)
                    verticalLineTo(8f)
                    quadToRelative(0f, -2.075f, 1.25f, -3.687f)
                    quadTo(4.5f, 2.7f, 6.5f, 2.2f)
                    verticalLineTo(1.5f)
                    quadToRelative(0f, -0.625f, 0.438f, -1.062f)
                    arcTo(1.45f, 1.45f, 0f, false, true, 8f, 0f)
                    quadToRelative(0.624f, 0f, 1.063f, 0.438f)
                    quadTo(9.5f, 0.874f, 9.5f, 1.5f)
                    verticalLineToRelative(0.7f)
                    quadToRelative(2f, 0.5f, 3.25f, 2.113f)
                    reflectiveQuadTo(14f, 8f)
                    verticalLineToRelative(7f)
                    horizontalLineToRelative(1f)
                    quadToRelative(0.424f, 0f, 0.713f, 0.287f)
                    quadTo(16f, 15.575f, 16f, 16f)
                    quadToRelative(0f, 0.424f, -0.287f, 0.712f)
                    arcTo(0.97f, 0.97f, 0f, false, true, 15f, 17f)
                    close()
                    // After close() the pen returns to the subpath's start (1,17), so this
                    // relative move lands at (8,20), the bottom of the clapper. The clapper then
                    // runs to (6,18), right 4 to (10,18) and back to (8,20).
                    moveToRelative(7f, 3f)
                    quadToRelative(-0.824f, 0f, -1.412f, -0.587f)
                    arcTo(1.93f, 1.93f, 0f, false, true, 6f, 18f)
                    horizontalLineToRelative(4f)
                    quadToRelative(0f, 0.824f, -0.588f, 1.413f)
                    arcTo(1.93f, 1.93f, 0f, false, true, 8f, 20f)
                    // Moving by (-4,-5) from (8,20) reaches (4,15). The inner outline runs right,
                    // up, over the top and down, opposite to the body's outline, so NonZero cuts
                    // it out and the bell is drawn as an outline.
                    moveToRelative(-4f, -5f)
                    horizontalLineToRelative(8f)
                    verticalLineTo(8f)
                    quadToRelative(0f, -1.65f, -1.175f, -2.825f)
                    reflectiveQuadTo(8f, 4f)
                    reflectiveQuadTo(5.175f, 5.175f)
                    reflectiveQuadTo(4f, 8f)
                    close()
                }
            }.build()

            return _notificationBell!!
        }

    private var _checkSmall: ImageVector? = null
    val checkSmall: ImageVector
        get() {
            if (_checkSmall != null) {
                return _checkSmall!!
            }
            _checkSmall = ImageVector.Builder(
                name = "CheckSmall",
                defaultWidth = 12.dp,
                defaultHeight = 9.dp,
                viewportWidth = 12f,
                viewportHeight = 9f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFFF8F9FF)),
                    pathFillType = PathFillType.NonZero
                ) {
                    // The start point is the inner corner of the tick. The long arm rises by
                    // (5.9,-5.9), its rounded end turns, the path comes back by (-6.6,6.6), and
                    // the short arm's outer edge runs by (-2.6,-2.6) before closing.
                    moveTo(4.334f, 6.281f)
                    lineToRelative(5.9f, -5.9f)
                    arcToRelative(0.95f, 0.95f, 0f, false, true, 0.7f, -0.275f)
                    quadToRelative(0.425f, 0f, 0.7f, 0.275f)
                    arcToRelative(0.95f, 0.95f, 0f, false, true, 0.275f, 0.7f)
                    arcToRelative(0.95f, 0.95f, 0f, false, true, -0.275f, 0.7f)
                    lineToRelative(-6.6f, 6.6f)
                    quadToRelative(-0.3f, 0.3f, -0.7f, 0.3f)
                    arcToRelative(0.96f, 0.96f, 0f, false, true, -0.7f, -0.3f)
                    lineToRelative(-2.6f, -2.6f)
                    arcToRelative(0.95f, 0.95f, 0f, false, true, -0.275f, -0.7f)
                    quadToRelative(0f, -0.424f, 0.275f, -0.7f)
                    arcToRelative(0.95f, 0.95f, 0f, false, true, 0.7f, -0.275f)
                    quadToRelative(0.424f, 0f, 0.7f, 0.275f)
                    close()
                }
            }.build()

            return _checkSmall!!
        }

    private var _sourceIconFindTicket: ImageVector? = null
    val sourceIconFindTicket: ImageVector
        get() {
            if (_sourceIconFindTicket != null) {
                return _sourceIconFindTicket!!
            }
            _sourceIconFindTicket = ImageVector.Builder(
                name = "sourceIconFindTicket",
                defaultWidth = 20.dp,
                defaultHeight = 20.dp,
                viewportWidth = 20f,
                viewportHeight = 20f
            ).apply {
                // The path has both a fill and a stroke. The stroke is centred on the radius-9
                // circle, so its 2-unit width spans radius 8 to 10 and reaches exactly the edges
                // of the 20-unit viewport.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = SolidColor(Color(0xFF53535B)),
                    strokeLineWidth = 2f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(10f, 10f)
                    // moveTo(10,10) then moveToRelative(-9,0) puts the pen at (1,10), the circle's
                    // leftmost point. Each of the two half arcs moves 18 units across, to (19,10)
                    // and back.
                    moveToRelative(-9f, 0f)
                    arcToRelative(9f, 9f, 0f, isMoreThanHalf = true, isPositiveArc = true, 18f, 0f)
                    arcToRelative(9f, 9f, 0f, isMoreThanHalf = true, isPositiveArc = true, -18f, 0f)
                }
            }.build()

            return _sourceIconFindTicket!!
        }

    private var _mailEnvelope: ImageVector? = null
    val mailEnvelope: ImageVector
        get() {
            if (_mailEnvelope != null) {
                return _mailEnvelope!!
            }
            _mailEnvelope = ImageVector.Builder(
                name = "MailEnvelope",
                defaultWidth = 18.dp,
                defaultHeight = 15.dp,
                viewportWidth = 18f,
                viewportHeight = 15f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF33333F)),
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer shape is a rounded rectangle 18 wide and 14.4 tall, traced from
                    // the bottom-left corner up, across the top, down the right side and closed
                    // along the bottom.
                    moveTo(1.8f, 14.4f)
                    quadToRelative(-0.743f, 0f, -1.271f, -0.529f)
                    arcTo(1.73f, 1.73f, 0f, false, true, 0f, 12.6f)
                    verticalLineTo(1.8f)
                    quadToRelative(0f, -0.743f, 0.529f, -1.271f)
                    arcTo(1.73f, 1.73f, 0f, false, true, 1.8f, 0f)
                    horizontalLineToRelative(14.4f)
                    quadToRelative(0.743f, 0f, 1.271f, 0.529f)
                    quadTo(18.001f, 1.057f, 18f, 1.8f)
                    verticalLineToRelative(10.8f)
                    quadToRelative(0f, 0.743f, -0.529f, 1.271f)
                    arcTo(1.73f, 1.73f, 0f, false, true, 16.2f, 14.4f)
                    close()
                    // This subpath is the body below the flap: from (9,8.1) to (1.8,3.6), down to
                    // (1.8,12.6), right to (16.2,12.6) and up to (16.2,3.6). It winds opposite to
                    // the outer rectangle, so NonZero leaves it unfilled.
                    moveTo(9f, 8.1f)
                    lineTo(1.8f, 3.6f)
                    verticalLineToRelative(9f)
                    horizontalLineToRelative(14.4f)
                    verticalLineToRelative(-9f)
                    close()
                    // close() returned the pen to (9,8.1), so this move lands at (9,6.3). The flap
                    // triangle through (16.2,1.8) and (1.8,1.8) is also a hole. The 1.8-unit strip
                    // left between the two holes, from y 6.3 to 8.1 at the centre, forms the
                    // envelope's V-shaped fold line.
                    moveToRelative(0f, -1.8f)
                    lineToRelative(7.2f, -4.5f)
                    horizontalLineTo(1.8f)
                    close()
                    moveTo(1.8f, 3.6f)
                    verticalLineTo(1.8f)
                    verticalLineToRelative(10.8f)
                    close()
                }
            }.build()

            return _mailEnvelope!!
        }

    private var _purchaseInfoIcon: ImageVector? = null
    val purchaseInfoIcon: ImageVector
        get() {
            if (_purchaseInfoIcon != null) {
                return _purchaseInfoIcon!!
            }
            _purchaseInfoIcon = ImageVector.Builder(
                name = "Purchaseinfoicon",
                defaultWidth = 4.dp,
                defaultHeight = 18.dp,
                viewportWidth = 4f,
                viewportHeight = 18f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF33333F)),
                    pathFillType = PathFillType.NonZero
                ) {
                    // The first subpath is a dot of radius 2 centred at (2,2), drawn from its
                    // bottom point (2,4) with quarter curves and arcs.
                    moveTo(2f, 4f)
                    quadTo(1.176f, 4f, 0.588f, 3.413f)
                    arcTo(1.93f, 1.93f, 0f, false, true, 0f, 2f)
                    quadToRelative(0f, -0.824f, 0.588f, -1.412f)
                    arcTo(1.93f, 1.93f, 0f, false, true, 2f, 0f)
                    quadToRelative(0.824f, 0f, 1.413f, 0.588f)
                    quadTo(4f, 1.175f, 4f, 2f)
                    quadToRelative(0f, 0.824f, -0.587f, 1.413f)
                    arcTo(1.93f, 1.93f, 0f, false, true, 2f, 4f)
                    // Moving by (0,14) from (2,4) reaches (2,18), the bottom of a bar that spans x
                    // 0.5 to 3.5 and y 6 to 18. The 2-unit gap between y 4 and 6 separates it from
                    // the dot.
                    moveToRelative(0f, 14f)
                    quadToRelative(-0.625f, 0f, -1.062f, -0.437f)
                    arcTo(1.45f, 1.45f, 0f, false, true, 0.5f, 16.5f)
                    verticalLineToRelative(-9f)
                    quadToRelative(0f, -0.625f, 0.438f, -1.062f)
                    arcTo(1.45f, 1.45f, 0f, false, true, 2f, 6f)
                    quadToRelative(0.625f, 0f, 1.063f, 0.438f)
                    quadTo(3.5f, 6.874f, 3.5f, 7.5f)
                    verticalLineToRelative(9f)
                    quadToRelative(0f, 0.625f, -0.437f, 1.063f)
                    arcTo(1.45f, 1.45f, 0f, false, true, 2f, 18f)
                }
            }.build()

            return _purchaseInfoIcon!!
        }

    /**
     * The same icons under the capitalised names some screens use.
     */
    val ChevronRight: ImageVector @JvmName("chevronRightIcon") get() = chevronRight
    val MailEnvelope: ImageVector @JvmName("mailEnvelopeIcon") get() = mailEnvelope
    val NotificationBell: ImageVector @JvmName("notificationBellIcon") get() = notificationBell
}
