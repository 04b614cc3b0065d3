package createconfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 *  Quick code for putting together config files of datasets
 *  Arguments:
 *  -W<value> - value for filler weight
 *  -O - indicate that other should be ignored for filler words
 *  -S<value> - appended to a suffix that is not used in the output
 *  everything else assumed to be a dataset, the first one also names the config file
 */
public class CreateConfig {

    public static void main(String[] args) {
        ArrayList<String> datasetList = new ArrayList<>();
        String suffix = "";
        int weight = 0;
        boolean ignoreother = false;
        for (String arg : args) {
            // A flag is matched at the start of the argument; repeated -S values concatenate.
            if (arg.startsWith("-S"))
                suffix = suffix+arg.substring(2);
            else if (arg.equals("-O"))
                ignoreother = true;
            else if (arg.startsWith("-W"))
                weight = Integer.parseInt(arg.substring(2));
            else 
                datasetList.add(arg);
        }
        String[] datasets = new String[datasetList.size()];
        for (int i = 0; i < datasets.length; i++) {
            datasets[i] = datasetList.get(i);
        }
        try {
            // With no dataset arguments this throws, which is caught and logged below.
            String outFile = datasets[0]+".config";
            BufferedWriter bw = new BufferedWriter(new FileWriter(outFile));
            Set<String> sensorSet = new HashSet<String>();
            String datalist = "";
            for (String arg : datasets) {
                datalist=datalist+arg+" ";
                BufferedReader br = new BufferedReader(new FileReader(arg));
                // the sensor name is the third field of each line, up to the first empty line
                while (true) {
                    String line = br.readLine();
                    if (line==null||line.length()==0)
                        break;
                    // Each tab or space splits, so consecutive separators produce empty fields
                    // that count toward the third position.
                    String[] lineList = line.split("[ \t]");
                    // A line with fewer than three fields throws and ends the run.
                    sensorSet.add(lineList[2]);
                }
                br.close();
            }
            bw.append("sensor ");
            for (Iterator<String> it = sensorSet.iterator(); it.hasNext();) {
                bw.append(it.next()+" ");
            }
            bw.newLine();
            bw.append("weight "+weight);
            bw.newLine();
            bw.append("data "+datalist);
            bw.newLine();
            bw.append("mode 0");
            bw.newLine();
            bw.append("numiterations -1");
            bw.newLine();
            if (ignoreother) {
                bw.append("ignoreother");
                bw.newLine();
            }
            // For example, datasets "a b" with -O -W5 give "model anootherfw5".
            bw.append("model "+datasets[0]+(ignoreother?"noother":"")+"fw"+weight);
            
            bw.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getLogger(CreateConfig.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
