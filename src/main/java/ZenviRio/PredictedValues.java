/*
 * Builds an engine model from a parsed frbsData and runs it on test data, keeping the predictions
 * for getPredictedValues. All the work happens in the constructor. The constructor collects the
 * shared arrays and a map of operator names, then picks MamdaniModel, TSKModel or FRBCSModel by
 * the case-insensitive model type. Each of the three model classes gets a different argument set.
 * Any other type throws IllegalArgumentException before any prediction is made.
 */
package ZenviRio;

import DataReader.TestData;

import FRBSengine.FRBCSModel;
import FRBSengine.MamdaniModel;
import FRBSengine.SuppCollection;
import FRBSengine.TSKModel;
import FRBSengine.frbsModel;

import DralaVik.frbsData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PredictedValues {
    private double[] result;
    
    public PredictedValues(frbsData modeldata,TestData tstData) throws IOException{  
        frbsModel model;
        //Get all needed argument from the models
        int[] numLabels = modeldata.getnumLabels();
        String[] rules = modeldata.getrules();
        double[][] rangeData = modeldata.getrangeDataOri();
        Double[][] varInpMF = modeldata.getvarinpMF();

        // The engine models read these exact key strings, so renaming a key here breaks the lookup
        // there.
        Map<String, String> type = new HashMap<>(); 
        type.put("type.model",modeldata.gettypeModel()); 
        type.put("methodtype",modeldata.getmethodType());
        type.put("name",modeldata.getnameSim());
        type.put("type.tnorm",modeldata.gettypeTNorm()); 
        type.put("type.implication.func",modeldata.gettypeImplicationFunction());
        type.put("type.snorm",modeldata.gettypeSNorm());
        
        if(modeldata.gettypeModel().equalsIgnoreCase("mamdani")){
                String[] nameInputVars = modeldata.getnameInputVars();
                String[] nameOutputVars = modeldata.getnameOutputVars();
                // The Mamdani model takes one name array with the input term names first and the
                // output term names after, the same order in which frbsData split them.
                String[] orinameVars = SuppCollection.combineString(nameInputVars, nameOutputVars);
                Double[][] varOutMF = modeldata.getvaroutMF();

                type.put("type.defuz",modeldata.gettypeDefuz()); 
                System.out.println(modeldata.getnameSim());
                model = new MamdaniModel(numLabels,rules,orinameVars,varInpMF,varOutMF,rangeData,type);
            }
        else if (modeldata.gettypeModel().equalsIgnoreCase("TSK")){
            // TSK gets label counts cut to column bounds 0 and length minus one. It takes the
            // consequent functions in place of output membership functions.
            int[] numLabelsInput =  SuppCollection.getCol(numLabels, 0, numLabels.length-1);
            String[] orinameInputVars = modeldata.getnameInputVars();
            double[][] funcTSK = modeldata.funcTSK();
            
            System.out.println(modeldata.getnameSim());
            model =new TSKModel(numLabelsInput,rules,orinameInputVars,varInpMF,rangeData,type,funcTSK);
        }
        else if (modeldata.gettypeModel().equalsIgnoreCase("FRBCS")){
            String[] orinameInputVars = modeldata.getnameInputVars();
            double[] gradeCertainty = modeldata.getgradeCertainty();
            
            System.out.println(modeldata.getnameSim());
            model = new FRBCSModel(numLabels,rules,orinameInputVars,varInpMF,rangeData,type,gradeCertainty);
        }
        else{
            System.out.println("The model is not supported yet.");
            throw new IllegalArgumentException("The model type " + modeldata.gettypeModel() + " is not supported.");
        }
        /*
        Get the genuine testing data from the TestData object, 
        then predict by employing the model
        */
        double[][] data = tstData.getData();
        // The result stays null if predict is never reached, which happens only when a constructor
        // call above throws.
        result = model.predict(data);
    }
  
    public double[] getPredictedValues(){  
        return result;  
    }  
}
