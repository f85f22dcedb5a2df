/*
 * Three getters give a label list everything it draws for one row.
 */
package interfaces;

/**
 * A row that a label list shows: a main label, a second label and the resource of its type image
 * (-1 or below hides the image).
 */
public interface LabelData {
    String getLabel();

    String getSecondLabel();

    int getResourceTypeImage();
}
