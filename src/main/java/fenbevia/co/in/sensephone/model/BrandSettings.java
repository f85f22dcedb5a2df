/*
 * Serializable brand-specific settings holding video links, picture lists and generic instruction
 * texts. Per-language instructions and background and autostart instruction lists are read from
 * Firebase keys that differ from the field names.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.google.firebase.database.PropertyName;

public class BrandSettings implements Serializable {
    public List<String> videos;
    /**
     * Keyed by a language string; each value is that language's list of instruction lines, read
     * from Firebase key "instructions".
     */
    @PropertyName("instructions")
    public Map<String, List<String>> languageInstructionsMap;
    @PropertyName("background")
    public List<SettingInstruction> backgroundInstructions;
    public String backgroundGenericInstructions;
    public String genericInstructionsURL;
    public List<String> optionPic;
    public List<String> autostartOptionPic;
    @PropertyName("autostart")
    public List<SettingInstruction> autostartInstructions;
    public String autostartGenericInstructions;
}
