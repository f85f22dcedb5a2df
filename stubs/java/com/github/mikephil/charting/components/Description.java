// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written from the app's target adapters:
// the chart's caption, drawn in its lower right corner when enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
