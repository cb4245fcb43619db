package model;

/**
 * One cell of the episode grid in the gallery dialog.
 */
public class Episode {
    public int number;
    public boolean playing;
    public boolean completed;

    public Episode(int number) {
        this.number = number;
    }

    public String getTitle() {
        return String.valueOf(number);
    }
}
