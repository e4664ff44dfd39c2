package app.module.main.tab.view

import android.widget.ImageView
import android.widget.TextView

/**
 * One tab of the main screen's bottom bar: its icon and label, drawn selected or not.
 */
class TabItem {
    /**
     * bindViews must run before select or deselect, or these lateinit views throw.
     */
    private lateinit var image: ImageView
    private lateinit var text: TextView
    private var normalIcon = 0
    private var selectedIcon = 0
    /**
     * Colours are colour values for setTextColor, not resource ids. Icons are drawable ids. All
     * four stay 0 until set.
     */
    private var normalColor = 0
    private var selectedColor = 0

    fun bindViews(image: ImageView, text: TextView) {
        this.image = image
        this.text = text
    }

    fun setIcons(normalIcon: Int, selectedIcon: Int) {
        this.normalIcon = normalIcon
        this.selectedIcon = selectedIcon
    }

    fun setColors(normalColor: Int, selectedColor: Int) {
        this.normalColor = normalColor
        this.selectedColor = selectedColor
    }

    fun select() {
        image.setImageResource(selectedIcon)
        text.setTextColor(selectedColor)
    }

    fun deselect() {
        image.setImageResource(normalIcon)
        text.setTextColor(normalColor)
    }
}
