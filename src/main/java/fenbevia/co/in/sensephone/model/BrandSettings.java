package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import pf.f_2;

public class BrandSettings implements Serializable {
    public List<String> videos;
    @f_2("instructions")
    public Map<String, List<String>> languageInstructionsMap;
    @f_2("background")
    public List<SettingInstruction> backgroundInstructions;
    public String backgroundGenericInstructions;
    public String genericInstructionsURL;
    public List<String> optionPic;
    public List<String> autostartOptionPic;
    @f_2("autostart")
    public List<SettingInstruction> autostartInstructions;
    public String autostartGenericInstructions;
}
