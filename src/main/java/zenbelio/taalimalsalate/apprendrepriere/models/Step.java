package zenbelio.taalimalsalate.apprendrepriere.models;

/**
 * One step of an entry: its title, HTML content, image drawable id and raw audio id.
 */
public class Step {

    private String stpName;
    private String contentStp;
    private int image;
    private int audio;

    public Step(String stpName, String contentStp, int image, int audio) {
        this.stpName = stpName;
        this.contentStp = contentStp;
        this.image = image;
        this.audio = audio;
    }

    public String getStpName() {
        return stpName;
    }

    public String getContentStp() {
        return contentStp;
    }

    public int getImage() {
        return image;
    }

    public int getAudio() {
        return audio;
    }
}
