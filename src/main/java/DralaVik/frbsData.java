/*
 * Reads a model file through dralaVik, copies each of its element lists into fields, and derives
 * from them the arrays and strings that the engine models take. The constructor calls
 * constructFRBSModel and then checkModel, and the order matters. The first call fills the fields,
 * choosing by model type which ones to build. The second logs missing parts and replaces empty
 * operator names with defaults, so callers see the defaults once the constructor returns. The
 * getters hand out the stored fields and arrays themselves.
 */
package DralaVik;

import FRBSengine.SuppCollection;

import java.io.IOException;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Turns the element lists from dralaVik into the arrays and strings the engine models take.
 * Which fields get filled depends on the model type; the rest stay null.
 */
public class frbsData {

	private List<HeaderPMML> headerList;
	private List<Extension> extensionList;
	private List<Application> applicationList;
	private List<DataDictAttr> datadictionaryList;
	private List<DataField> datafieldList;
	private List<ClassValue> classvalueList;
	private List<Interval> intervalList;
	private List<frbsPMML> frbsList;
	private List<MiningField> miningfieldList;
	private List<OutputField> outputfieldList;
	private List<ConjunctionOperator> conjunctionoperatorList;
	private List<DisjunctionOperator> disjunctionoperatorList;
	private List<ImplicationOperator> implicationoperatorList;
	private List<AggregationOperator> aggregationoperatorList;
	private List<MembershipFunctionAttrs> membershipfunctionattrsList;
	private List<MembershipFunction> membershipfunctionList;
	private List<Rule> ruleList;
	private List<TSKThenPart> tskthenpartList;
	private List<Grade> gradeList;

	private String nameSim;
	private String methodType;
	/**
	 * Two rows with one column per Interval: row 0 holds left margins and row 1 holds right
	 * margins.
	 */
	private double[][] rangeDataOri;

	/**
	 * One label count per entry of the membership function attribute list; for FRBCS a further
	 * entry holds the number of class values.
	 */
	private int[] numLabels;
	/**
	 * Five rows with one column per membership function term: row 0 is a shape code, and rows 1 to
	 * 4 are the parsed parameters.
	 */
	private Double[][] varinpMF;
	private Double[][] varoutMF;

	private String[] nameInputVars;
	private String[] nameOutputVars;
	private String[] rules;

	private String typeDefuz;
	private String typeModel;
	private String typeTNorm;
	private String typeSNorm;
	private String typeImplicationFunction;

	private String[] colnameVar;
	private double[] gradeCertainty;
	/**
	 * One row per TSK consequent and one column per value in it; set only for TSK.
	 */
	private double[][] funcTSK;

    public frbsData(String filename){
        
        dralaVik pmmlList = new dralaVik(filename);
        constructFRBSModel(pmmlList);
        // checkModel reads fields that only constructFRBSModel assigns, so it must run second.
        checkModel();
    }
    
    
    /**
     * Logs to a FileHandler on "dralaVikLog.log", which this constructor form overwrites rather
     * than appends to. It warns about a missing or unsupported model type, and about missing TSK
     * functions or FRBCS certainty grades. For Mamdani, TSK and FRBCS it replaces empty operator
     * strings with MIN, MAX and ZADEH. For Mamdani it also replaces an empty defuzzification type
     * with WAM. It calls isEmpty directly, so these fields must be non-null.
     */
    private void checkModel() {
    	Logger logger = Logger.getLogger("dralaVikLog");
	    FileHandler fh = null;
	    try {
	        // This block configure the logger with handler and formatter
	        fh = new FileHandler("dralaVikLog.log");
	        logger.addHandler(fh);
	        SimpleFormatter formatter = new SimpleFormatter();
	        fh.setFormatter(formatter);
	        // the following statement is used to log any messages
	        logger.info("Start verifying the model:");
	    } catch (SecurityException e) {
	        // If the handler cannot be created, fh stays null and the checks still run, logging
	        // only through the logger's other handlers.
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    
	    if (nameSim.isEmpty()){
	    	logger.info("The name of simulation is not available."); 
	    }
	    if (methodType.isEmpty()){
	    	logger.info("The method type is not available."); 
	    }
	    if (typeModel.isEmpty()){
	    	logger.warning("A model type is not available."); 
	    }
	    if (!(typeModel.equalsIgnoreCase("FRBCS") || typeModel.equalsIgnoreCase("MAMDANI") || typeModel.equalsIgnoreCase("TSK"))){
	    	logger.warning("The model type is not supported yet."); 
	    }
	    // typeDefuz is read only here, because only the Mamdani branch of constructFRBSModel
	    // assigns it.
	    if (typeModel.equalsIgnoreCase("MAMDANI")){
	    	if (typeDefuz.isEmpty()){
		    	logger.info("The aggregation operator is not available, so it will be assigned to WAM.");
		    	typeDefuz = "WAM";
		    }
	    	if (typeTNorm.isEmpty()){
		    	logger.info("The t-norm operator is not available, so it will be assigned to MIN.");
		    	typeTNorm = "MIN";
		    }
	    	if (typeSNorm.isEmpty()){
		    	logger.info("The s-norm operator is not available, so it will be assigned to MAX.");
		    	typeSNorm = "MAX";
		    }
	    	if (typeImplicationFunction.isEmpty()){
		    	logger.info("The implication operator is not available, so it will be assigned to ZADEH");
		    	typeImplicationFunction = "ZADEH";
		    }
	    }
	    if (typeModel.equalsIgnoreCase("TSK") || typeModel.equalsIgnoreCase("FRBCS")){
	    	if (typeTNorm.isEmpty()){
		    	logger.info("The t-norm operator is not available, so it will be assigned to MIN.");
		    	typeTNorm = "MIN";
		    }
	    	if (typeSNorm.isEmpty()){
		    	logger.info("The s-norm operator is not available, so it will be assigned to MAX.");
		    	typeSNorm = "MAX";
		    }
	    	if (typeImplicationFunction.isEmpty()){
		    	logger.info("The implication operator is not available, so it will be assigned to ZADEH");
		    	typeImplicationFunction = "ZADEH";
		    }
	    }
	    if (typeModel.equalsIgnoreCase("TSK")){
	    	if (funcTSK.length<1){
		    	logger.warning("The functions as the consequent part of rules must be defined."); 
		    }
	    }
	    if (typeModel.equalsIgnoreCase("FRBCS")){
	    	if (gradeCertainty.length<1){
		    	logger.warning("The degree of certainty of rules must be defined."); 
		    }
	    }
	    logger.info("Done.");
	    // Each model gets its own handler, so it is released here and later models reuse the file.
	    logger.removeHandler(fh);
	    if (fh != null) fh.close();
	}


	/**
	 * Stores every list from the parser, derives the values common to all model types, and then
	 * builds the type-specific arrays. typeModel must be set before numLabels and before the
	 * branch below, since both depend on it. A model type other than the three named leaves the
	 * rule, membership function and name arrays null.
	 */
	private void constructFRBSModel(dralaVik pmmlList) {
    	headerList = pmmlList.getHeaderList();
		extensionList = pmmlList.getExtensionList();
		applicationList = pmmlList.getApplicationList();
		datadictionaryList = pmmlList.getDataDictionaryList();
		datafieldList = pmmlList.getDataFieldList();
		classvalueList = pmmlList.getClassValueList();
		intervalList = pmmlList.getIntervalList();
		frbsList = pmmlList.getfrbsList();
		miningfieldList = pmmlList.getMiningFieldList();
		outputfieldList = pmmlList.getOutputFieldList();
		conjunctionoperatorList = pmmlList.getConjunctionOperator();
		disjunctionoperatorList = pmmlList.getDisjunctionOperator();
		implicationoperatorList = pmmlList.getImplicationOperator();
		aggregationoperatorList = pmmlList.getAggregationOperator();
		membershipfunctionattrsList = pmmlList.getMembershipFunctionAttrs();
		membershipfunctionList = pmmlList.getMembershipFunction();

		ruleList = pmmlList.getRule();
		tskthenpartList = pmmlList.getTSKThenPart();
		gradeList = pmmlList.getGrade();

		// general
		nameSim = consNameSim(headerList);
		methodType = consMethodType(frbsList);
		rangeDataOri = consRangeDataOri(intervalList);
		typeModel = consTypeModel(frbsList);
		numLabels  = consNumLabels(typeModel,membershipfunctionattrsList,classvalueList);
		typeTNorm = consTypeTNorm(conjunctionoperatorList);
		typeSNorm = consTypeSNorm(disjunctionoperatorList);
		typeImplicationFunction = consTypeImplicationFunction(implicationoperatorList);
		colnameVar = consColnameVar(datafieldList);
		if (typeModel.equalsIgnoreCase("FRBCS")) {
			gradeCertainty = consGradeCertainty(gradeList);
			varinpMF = consVarMF(membershipfunctionList);
			nameInputVars = consNameTerms(membershipfunctionList);
			rules = consRules(typeModel,ruleList);
		}
		else if (typeModel.equalsIgnoreCase("MAMDANI")){
			
			typeDefuz = consTypeDefuz(aggregationoperatorList);
			Double[][] tempVarMF = consVarMF(membershipfunctionList);
			// The Mamdani membership function list holds the input terms followed by the output
			// terms, so the output variable's label count, the last entry, marks where to split.
			// With labels {3,3,2} the sum is 8 and the output has 2. The inputs get column bounds
			// 0 and 5, and the outputs get bounds 6 and 7.
			int sumLabels = SuppCollection.sumArray(numLabels); //To calculate total labels
			int labelOutput = numLabels[numLabels.length-1]; //To check the number of label of the output
			
			varinpMF = SuppCollection.getCol(tempVarMF, 0, sumLabels-labelOutput-1); //From 0 to (sum_all_labels minus number_labels_output)
			varoutMF = SuppCollection.getCol(tempVarMF, sumLabels-labelOutput, sumLabels-1); //from the first output label until end

			String[] tempVars = consNameTerms(membershipfunctionList);
			// The term names are split at the same bounds as the membership function columns, so
			// names and parameter columns stay aligned.
			nameInputVars = SuppCollection.getCol(tempVars, 0, sumLabels-labelOutput-1);
			nameOutputVars = SuppCollection.getCol(tempVars, sumLabels-labelOutput, sumLabels-1);
			
			rules = consRules(typeModel,ruleList);
		}
		else if (typeModel.equalsIgnoreCase("TSK")){
			varinpMF = consVarMF(membershipfunctionList);
			nameInputVars = consNameTerms(membershipfunctionList);
			
			rules = consRules(typeModel,ruleList);
			
			funcTSK = consFuncTSK(tskthenpartList);
		}
	}

	/*
	 * Getter
	 */
	 public String getnameSim(){  
	    return nameSim;  
	 }
	 public String getmethodType(){  
		    return methodType;  
		 }
	 public double[][] getrangeDataOri(){  
		    return rangeDataOri;  
		 }
	 public int[] getnumLabels(){  
		    return numLabels;  
		 }
	 public Double[][] getvarinpMF(){  
			    return varinpMF;  
		 }
	 public Double[][] getvaroutMF(){  
		    return varoutMF;  
		 }
	 public String[] getnameInputVars(){  
			    return nameInputVars;  
		 }
	 public String[] getnameOutputVars(){  
		    return nameOutputVars;  
		 }
	 public String[] getrules(){  
		    return rules;  
		 }
	 public String gettypeDefuz(){  
		    return typeDefuz;  
		 }
	 public String gettypeModel(){  
		    return typeModel;  
		 }
	 public String gettypeTNorm(){  
		    return typeTNorm;  
		 }
	 public String gettypeSNorm(){  
		    return typeSNorm;  
		 }
	 public String gettypeImplicationFunction(){  
		    return typeImplicationFunction;  
		 }
	 public String[] getcolnameVar(){  
		    return colnameVar;  
		 }
	 public double[] getgradeCertainty(){  
		    return gradeCertainty;  
		 }
	 public double[][] funcTSK(){  
		    return funcTSK;  
		 } 
    
    private String consNameSim(List<HeaderPMML> headerList) {
		// Uses the header's text form. A string shorter than the offset throws
		// StringIndexOutOfBoundsException.
		return headerList.get(0).toString().substring(57); //skip the first 57 characters
	}
    
    private String consMethodType(List<frbsPMML> frbsList){
    	// Only the first frbsPMML element is read; an empty list throws IndexOutOfBoundsException.
    	return frbsList.get(0).getAlgorithmName();
    }
    
    private double[][] consRangeDataOri(List<Interval> intervalList){
    	// An empty interval list gives two rows of length zero.
    	double[][] range = new double[2][intervalList.size()];
    	for(int i=0;i<intervalList.size();i++){
    		range[0][i]= intervalList.get(i).getLeftMargin();
    		range[1][i]= intervalList.get(i).getRightMargin();
    	}
    	return range;
    }
    
    /**
     * Each count is parsed with Integer.parseInt, so a non-numeric NumberOfLabels throws
     * NumberFormatException. Only FRBCS appends the class count. For example, two inputs with 3
     * and 4 labels and two class values give {3,4,2}. The Mamdani branch and the default branch
     * build the same array.
     */
    private int[] consNumLabels(String typeModel,
    		List<MembershipFunctionAttrs> membershipfunctionattrsList, List<ClassValue> classvalueList){
    	int numVar = membershipfunctionattrsList.size();
    	int[] numLabels = null;
    	if(typeModel.equalsIgnoreCase("FRBCS")) {
    		numLabels = new int[numVar+1];
    		for (int i=0;i<numVar;i++){
        		numLabels[i] = Integer.parseInt(membershipfunctionattrsList.get(i).getNumberOfLabels());
        	}
        	numLabels[numVar]=classvalueList.size();
    	}
    	else if (typeModel.equalsIgnoreCase("MAMDANI")){
    		numLabels = new int[numVar];
    		for (int i=0;i<numVar;i++){
        		numLabels[i] = Integer.parseInt(membershipfunctionattrsList.get(i).getNumberOfLabels());
        	} 
    	}
    	else{
    		numLabels = new int[numVar];
    		for (int i=0;i<numVar;i++){
        		numLabels[i] = Integer.parseInt(membershipfunctionattrsList.get(i).getNumberOfLabels());
        	} 
    	}
    	return numLabels;
    }

    
    private String[] consNameTerms(List<MembershipFunction> membershipfunctionList) {
		int numTerms = membershipfunctionList.size();
		String[] nameTerms = new String[numTerms];
		for (int i=0;i<numTerms;i++){
			nameTerms[i]=membershipfunctionList.get(i).getName();
		}
		return nameTerms;
	}
    
    /**
     * Row 0 gets 1.0, 4.0 or 5.0 for TRIANGLE, TRAPEZOID or GAUSSIAN. Any other type leaves it
     * null. The value string is split on runs of whitespace, and token j goes to row j for j from
     * 1. Token 0 is not read, and more than five tokens would run past row 4. Cells that get no
     * value stay null because the array holds Double objects.
     */
    private Double[][] consVarMF(List<MembershipFunction> membershipfunctionList){
    	int numTerms = membershipfunctionList.size();
    	Double[][] varMF = new Double[5][numTerms];
    	for (int i=0;i<numTerms;i++){//iterate as many as number of Term
    		if(membershipfunctionList.get(i).getType().equalsIgnoreCase("TRIANGLE")){
    			varMF[0][i] = 1.0;
    		}
    		else if(membershipfunctionList.get(i).getType().equalsIgnoreCase("TRAPEZOID")){
    			varMF[0][i] = 4.0;
    		}
    		else if(membershipfunctionList.get(i).getType().equalsIgnoreCase("GAUSSIAN")){
    			varMF[0][i] = 5.0;
    		}
    		String[] paramVal = membershipfunctionList.get(i).getValue().split("\\s+");
    		final int numParam = paramVal.length;
    		for(int j=1;j<numParam;j++){
    			varMF[j][i] = Double.parseDouble(paramVal[j]);
    		}

    	}
    	return varMF;
    }

	/**
	 * Builds one text rule per Rule from parallel lists of variables, values and operators. For
	 * FRBCS and Mamdani the last variable is the consequent. For example, variables [x1,x2,y],
	 * values [a,b,c] and operator "and" give "IF x1 is a and x2 is b THEN y is c". Operators are
	 * read only for positions before the last antecedent. A rule with a single variable yields "IF
	 * y is c", with no THEN.
	 */
	private String[] consRules(String typeModel, List<Rule> ruleList) {
    	int numRules = ruleList.size();
    	String[] rules = new String[numRules];
    	List<String> varRule = null;
    	List<String> valueRule = null;
    	List<String> operatorRule = null;
    	if (typeModel.equalsIgnoreCase("FRBCS")||typeModel.equalsIgnoreCase("MAMDANI")){ // the last variable is the consequent part
    		for (int i=0;i<numRules;i++){//iterate as many as number of rules
    			varRule = ruleList.get(i).getVarRule();
    			valueRule = ruleList.get(i).getValueRule();
    			operatorRule = ruleList.get(i).getOperator();
    			String rule="";
    			for (int j=0;j<varRule.size();j++){
    				if(j < varRule.size()-2){
    					rule = rule + varRule.get(j)+ " is "+valueRule.get(j)+" " + operatorRule.get(j)+" ";
    				}
    				else if(j==varRule.size()-2){ // last antecedent, followed by THEN
    					rule = rule + varRule.get(j)+ " is "+valueRule.get(j)+" THEN ";
    				}
    				else if(j==varRule.size()-1){
    					rule = rule + varRule.get(j)+ " is "+valueRule.get(j);
    				}
    			}
    			rules[i] = "IF "+rule;
    			}
        
    	}
    	else{
    		// For TSK every variable is an antecedent, so the rule ends with " THEN " and nothing
    		// after it. [x1,x2] gives "IF x1 is a and x2 is b THEN ", and the consequent comes
    		// from funcTSK instead.
    		for (int i=0;i<numRules;i++){//iterate as many as number of rules
    			varRule = ruleList.get(i).getVarRule();
    			valueRule = ruleList.get(i).getValueRule();
    			operatorRule = ruleList.get(i).getOperator();
    			String rule="";
    			for (int j=0;j<varRule.size();j++){
    				if(j < varRule.size()-1){
    					rule = rule + varRule.get(j)+ " is "+valueRule.get(j)+" " + operatorRule.get(j)+" ";
    				}
    				else if(j==varRule.size()-1){
    					rule = rule + varRule.get(j)+ " is "+valueRule.get(j)+" THEN ";
    				}
    			}
    			rules[i] = "IF "+rule;

    		}
        }
    	
    	return rules;
    }
    

   private String consTypeDefuz(List<AggregationOperator> aggregationoperatorList){
	  // Each operator getter below takes only the first element of its list, and an empty list
	  // throws IndexOutOfBoundsException.
	  return aggregationoperatorList.get(0).getValue();
   }
   
   private String consTypeModel(List<frbsPMML> frbsList){
	  return frbsList.get(0).getModelName();
   }
   
   private String consTypeTNorm(List<ConjunctionOperator> conjunctionoperatorList){
	  return conjunctionoperatorList.get(0).getValue();
   }
   
   private String consTypeSNorm(List<DisjunctionOperator> disjunctionoperatorList){
	  return disjunctionoperatorList.get(0).getValue();
   }
   
   private String consTypeImplicationFunction(List<ImplicationOperator> implicationoperatorList){
	  return implicationoperatorList.get(0).getValue();
   }
   
   private String[] consColnameVar(List<DataField> datafieldList){
	  int numVars = datafieldList.size();
	  String[] nameVars = new String[numVars];
	  for(int i=0;i<numVars;i++){
		  nameVars[i] = datafieldList.get(i).getName();
	  }
	  return nameVars;
   }
   
   private double[] consGradeCertainty(List<Grade> gradeList){
	  int numRules = gradeList.size();
	  double[] grade = new double[numRules];
	  for(int i=0;i<numRules;i++){
		  // Only the first value of each Grade is used, one certainty per rule in list order.
		  grade[i] = Double.parseDouble(gradeList.get(i).getValue().get(0));
	  }
	  return grade;
   }
   
   private double[][] consFuncTSK(List<TSKThenPart> tskthenpartList){
	 int numRules = tskthenpartList.size();
	 // The column count comes from the first consequent. An empty list throws here, and a later
	 // consequent with fewer values throws IndexOutOfBoundsException.
	 int numCols = tskthenpartList.get(0).getValue().size();
	 double[][] funcTSK = new double[numRules][numCols];
	 for(int i=0;i<numRules;i++){
		 for(int j=0;j<numCols;j++){
			 funcTSK[i][j]=Double.parseDouble(tskthenpartList.get(i).getValue().get(j));  
		 }
	  }
	 return funcTSK;
   } 
    
}
