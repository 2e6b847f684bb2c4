package com.zenvetec.sidhunnnsep;

/**
 * The game stage under its older name.
 */
public class MMAPPSGGameStage extends ZENVETECGameStage {
}
