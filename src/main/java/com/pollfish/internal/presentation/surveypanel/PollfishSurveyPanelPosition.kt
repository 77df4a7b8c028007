package com.pollfish.internal.presentation.surveypanel

import com.pollfish.builder.Position

/**
 * Enumeration representing the possible positions of the SurveyPanel.
 * @property value Integer value of the position
 */
enum class PollfishSurveyPanelPosition(val value: Int) {

    LEFT(0), RIGHT(1);

    companion object {

        fun fromIndicatorPosition(indicatorPosition: Position) = when(indicatorPosition) {
            Position.TOP_LEFT, Position.MIDDLE_LEFT, Position.BOTTOM_LEFT -> LEFT
            Position.TOP_RIGHT, Position.MIDDLE_RIGHT, Position.BOTTOM_RIGHT -> RIGHT
        }

    }

}
