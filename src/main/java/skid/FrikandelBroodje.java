package skid;

// Marker interface that every class of the plug-in implements.
public interface FrikandelBroodje {

    void ikBenEenVreetzak();
}
