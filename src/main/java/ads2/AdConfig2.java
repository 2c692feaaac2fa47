package ads2;

public class AdConfig2 {
}
