package obbeZa;

public final class EngineHelper{

}
