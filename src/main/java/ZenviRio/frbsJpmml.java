package ZenviRio;

import DataReader.ResultData;
import DataReader.TestData;

import DralaVik.frbsData;

import java.io.IOException;
import java.util.Arrays;

/**
 * Command-line entry point. It reads a PMML model file and a data file, predicts every data row
 * with the model, then prints and saves the predictions.
 */
public class frbsJpmml{

	public static void main(String[] args) throws IOException {
            
/*********From the input argument (command line)*****************/
        String namefile_model = args[0];
        // Both the model path and the data path are required. Fewer than two arguments throws
        // ArrayIndexOutOfBoundsException here.
        String namefile_data = args[1];
            
        // To read the model
        frbsData model = new frbsData(namefile_model);
        
        // To read the data for predited by the model
        TestData data = new TestData(namefile_data);
        
        // To predict data inputted by employing the model
        PredictedValues res = new PredictedValues(model,data);
        
        // To print and save the predicted values
        ResultData result = new ResultData(res.getPredictedValues());
        result.printResult();
        // The saved result is named after the first space-separated word of the simulation name.
        result.saveResult(model.getnameSim().split(" ")[0]);
	}
    /*
    To display a model 
    input: frbsData (a model)
    *output*
    (1) Simulation name
    (2) Method type
    (3) defuzzification method (specific for MAMDANI)
    (4) Model type
    (5) t-norm 
    (6) s-norm
    (7) Implication-operator type
    (8) range of original data
    (9) number of labels (classes)
    (10) MF of input variables 
    (11) MF of output variables
    (12) Names of input variables
    (13) Names of output variables 
    (14) Rules 
    (15) Name of Variables
    */
    public static void displayModel(frbsData model){
        // Reads every field it prints whatever the model type. The defuzzification type, the output
        // MFs and the output variable names are only filled for Mamdani; for TSK and FRBCS they hold
        // null, so the type prints as null and the output MFs and names are printed only where set.
        String nameSim = model.getnameSim();
        String methodType = model.getmethodType();
        double[][] rangeDataOri = model.getrangeDataOri();
        int[] numLabels = model.getnumLabels();
        Double[][] varinpMF = model.getvarinpMF();
        Double[][] varoutMF = model.getvaroutMF();

        String[] nameInputVars = model.getnameInputVars();
        String[] nameOutputVars = model.getnameOutputVars();
        String[] rules = model.getrules();

        String typeDefuz = model.gettypeDefuz();
        String typeModel = model.gettypeModel();
        String typeTNorm = model.gettypeTNorm();
        String typeSNorm = model.gettypeSNorm();
        String typeImplicationFunction = model.gettypeImplicationFunction();

        String[] colnameVar = model.getcolnameVar();

        System.out.println("Simulation name:"+nameSim);
        System.out.println("Method type:"+methodType);
        System.out.println("Defuzzification type:"+typeDefuz);
        System.out.println("Model type:"+typeModel);
        System.out.println("T-norm:"+typeTNorm);
        System.out.println("S-norm:"+typeSNorm);
        System.out.println("Implication-operator type:"+typeImplicationFunction);
        System.out.println("Range of original data:");
        for(final double[] arr : rangeDataOri)
           System.out.println(Arrays.toString(arr));
        System.out.println("Number of labels:");
        for (int i = 0; i < numLabels.length; i++){
            System.out.print(numLabels[i]+" ");
        }
        System.out.println();
        System.out.println("MF of input variables:");
        for(final Double[] inpMF : varinpMF)
           System.out.println(Arrays.toString(inpMF));
        System.out.println("MF of output variables:");
        if (varoutMF != null)
        for(final Double[] outMF : varoutMF)
           System.out.println(Arrays.toString(outMF));
        System.out.println("Names of input variables:");
        for (int i = 0; i < nameInputVars.length; i++){
            System.out.print(nameInputVars[i]+" ");
        }
        System.out.println();
        System.out.println("Names of output variables:");
        if (nameOutputVars != null)
        for (int i = 0; i < nameOutputVars.length; i++){
            System.out.print(nameOutputVars[i]+" ");
        }
        System.out.println();
        System.out.println("Rules:");
        for (int i = 0; i < rules.length; i++){
            System.out.println(rules[i]);
        }
        // Data dictionary column names, printed on one line without a heading.
        for (int i = 0; i < colnameVar.length; i++){
            System.out.print(colnameVar[i]+" ");
        }
        System.out.println();
    }
}
