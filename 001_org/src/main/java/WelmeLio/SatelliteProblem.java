/*
 * Reads satellite-to-target access windows from the first sheet of an .xlsx workbook and exposes
 * them as a three-objective problem for the MOEA Framework. A solution holds two variables: a bit
 * per window saying whether it is executed, and a real value per window giving its start as a
 * fraction of the window's duration. evaluate writes both into the shared window list, keeps at
 * most one selected window per target, and repairs spacing on each satellite by shifting start
 * times or dropping windows. It then computes negated profit share, quality and timeliness
 * objectives plus per-satellite overlap constraints, and writes the repaired choices back into the
 * solution. The window list, satellite count and target grouping are static, so the constructor
 * must load a file before evaluate or evaluateSolution runs, and every instance shares that state.
 */
package WelmeLio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.moeaframework.core.Problem;
import org.moeaframework.core.Solution;
import org.moeaframework.core.variable.EncodingUtils;

public class SatelliteProblem implements Problem{
    
    
    /**
     * Count of distinct satellite IDs seen in the sheet. It is static, and it sizes both the
     * constraint array and the constraint count reported to the framework.
     */
    private static int NumberOfSatellite;
    private ArrayList<String> Satellites;
    private int NumberOfInputTarget;
    /**
     * Sum of the profit on the first row seen for each distinct target, cut to int after each
     * addition. It is the denominator of the first objective and includes targets whose windows
     * the duration filter later drops.
     */
    private int TotalProfitInput;
    private ArrayList<String> Targets;
    /**
     * Windows kept by load, sorted by AccessWindow's natural order. Position i in this list is the
     * window that bit i and fraction i of a solution refer to.
     */
    private ArrayList<AccessWindow> InputAccessWindow;
    /**
     * Static alias of InputAccessWindow, so evaluate, evaluateSolution and the static helpers all
     * read and mutate the same window objects.
     */
    private static ArrayList<AccessWindow> AccessWindowList;
    private int NumberOfAccessWindow;
    /**
     * Gap in seconds required between observations on one satellite. With the 3-second observation
     * length, the start of the next window must be at least (long)(3.0 + 90.0) = 93 seconds after
     * the current one.
     */
    private static double MinimalObservationInverval = 90.0;// unit: second
    /**
     * Windows shorter than this many seconds are not loaded. The same value is also the assumed
     * length of each observation in the spacing rule.
     */
    private static double MinimalObservationDuration = 3.0;
    public static double NANOTOSEC = 1.0e9; 
    /**
     * Set from the first entry's earliest start and the last entry's latest stop after sorting,
     * together with the span between them.
     */
    private LocalDateTime EarliestStartTime;
    private LocalDateTime LatestEndTime;
    private Duration TotalDuration;
    /**
     * All loaded windows of each target, in sorted order. The position of a window in its list is
     * its timeliness rank. evaluateSolution replaces this map with one holding only executed
     * windows.
     */
    private static Map<String, ArrayList<AccessWindow>> GroupByTarget;

    /**
     * Reading happens at construction, so an unreadable file surfaces here as IOException and no
     * half-loaded instance is returned.
     */
    public SatelliteProblem(File myfile) throws IOException{
        load(myfile);
        
    }
    /**
     * Uses the JVM's default time zone, so the same workbook can produce different local times on
     * machines set to different zones.
     */
    public LocalDateTime DateToDateTime(Date date){
        Instant instant = date.toInstant();
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime localDateTime1 = LocalDateTime.ofInstant(instant, zone);
        return localDateTime1;
    }
    
    /**
     * Returns time1 when the two are equal.
     */
    public LocalDateTime GetEarlier(LocalDateTime time1, LocalDateTime time2){
        LocalDateTime Earlier = time1;
        if(time1.isAfter(time2)){
            Earlier = time2;
        }
        return Earlier;
    }
    /**
     * Despite the variable name, this returns the later of the two times, and time1 on a tie.
     */
    public static LocalDateTime GetLater(LocalDateTime time1, LocalDateTime time2){
        LocalDateTime Earlier = time1;
        if(time1.isBefore(time2)){
            Earlier = time2;
        }
        return Earlier;
    }
    /**
     * The header row 0 is skipped. The expected columns are: 0 satellite ID (text), 1 target ID
     * (text), 2 earliest start (date), 3 latest stop (date), 4 duration in seconds, 5 to 7
     * azimuth, elevation and range (optional, default 0.0), and 8 profit. If a required cell is
     * absent, POI returns null and the row fails with a NullPointerException.
     */
    private void load(File file) throws IOException{
        InputAccessWindow = new ArrayList<AccessWindow>();
        Satellites =new ArrayList<String>(); 
        Targets = new ArrayList<String>();
        XSSFWorkbook myWorkBook = new XSSFWorkbook(new FileInputStream(file));
        XSSFSheet mySheet = myWorkBook.getSheetAt(0);
        System.out.println("Going to read .xlsx file!");
        // The loop runs to the last row number and skips blank rows, which the sheet does not
        // hold.
        for (int i = 1; i <= mySheet.getLastRowNum(); i++) {
            //read line by line
            Row row = mySheet.getRow(i);
            // getRow returns null for rows with no stored cells, so those rows are skipped rather
            // than read.
            if (row == null) {
                continue;
            }
            AccessWindow tempwindow = new AccessWindow();
            
            Cell c1 = row.getCell(0);
            String satelliteID = c1.getStringCellValue();
            // Satellites and targets are registered before the duration filter, so the counts
            // include IDs whose windows are all dropped.
            if(!Satellites.contains(satelliteID)){
                Satellites.add(satelliteID);
            }
            tempwindow.SatelliteID = satelliteID;
            
            Cell c2 = row.getCell(1);
            String targetID = c2.getStringCellValue();
            
            Cell c9 = row.getCell(8);
            Double profit = c9.getNumericCellValue();
            tempwindow.profit = profit;
            // Only the first row of a target adds to the profit total. Later windows for the same
            // target carry their own profit but do not change the total.
            if(!Targets.contains(targetID)){
                Targets.add(targetID);
                TotalProfitInput=(int) (TotalProfitInput+profit);
            }
            tempwindow.TargetID = targetID;
            
            Cell c3 = row.getCell(2);
            Date dateEST = c3.getDateCellValue();
            LocalDateTime localEST = DateToDateTime(dateEST);
            tempwindow.EarliestStartTime = localEST;
            
            Cell c4 = row.getCell(3);
            Date dateLET = c4.getDateCellValue();
            LocalDateTime LocalLET = DateToDateTime(dateLET);
            tempwindow.LatestStopTime = LocalLET;
            
            Cell c5 = row.getCell(4);
            Double duration = c5.getNumericCellValue();
            tempwindow.Duration = duration;
            
            Cell c6 = row.getCell(5);
            if (c6 != null) {
               Double azimuth = c6.getNumericCellValue();
               tempwindow.Azimuth = azimuth;
            }
            else{
                tempwindow.Azimuth = 0.0;
            }
            
            Cell c7 = row.getCell(6);
            if (c7 != null) {
               Double elevation = c7.getNumericCellValue();
               tempwindow.Elevation = elevation;
            }
            else{
                tempwindow.Elevation = 0.0;
            }
            
            Cell c8 = row.getCell(7);
            if (c8 != null) {
               Double Range = c8.getNumericCellValue();
               tempwindow.Range = Range;
            }
            else{
                tempwindow.Range = 0.0;
            }
            
            
            
                // Every window starts at the middle of its duration until a solution overrides it.
                // For example, a 10 s window starting at 12:00:00 gets 12:00:05.
                LocalDateTime BestStartTime = StartTimeTransformation(tempwindow.EarliestStartTime,tempwindow.Duration,0.5);
                tempwindow.StartTime = BestStartTime;
            

            // A window with duration below 3 s is left out of the problem, so it gets no variable
            // position.
            if (tempwindow.Duration >= MinimalObservationDuration ) {
                InputAccessWindow.add(tempwindow);
            }

         
        }
        NumberOfAccessWindow = InputAccessWindow.size();
        NumberOfSatellite = Satellites.size();
        NumberOfInputTarget = Targets.size();
        System.out.println("Total satellites:"+NumberOfSatellite+", Total targets: "+NumberOfInputTarget+", total profit: "+ TotalProfitInput);

        myWorkBook.close();

        // Sorting fixes the mapping from variable index to window, so it must run before
        // newSolution and evaluate are used.
        Collections.sort(InputAccessWindow);
        AccessWindowList= InputAccessWindow;
        // If no window survived the duration filter, get(0) throws IndexOutOfBoundsException here.
        EarliestStartTime = AccessWindowList.get(0).EarliestStartTime;
        LatestEndTime = AccessWindowList.get(NumberOfAccessWindow-1).LatestStopTime;
        TotalDuration = Duration.between(EarliestStartTime, LatestEndTime);
        
        // Built from the sorted list, so each target's windows appear in sorted order.
        // CalculateTimelinessFactor relies on that order.
        GroupByTarget = new HashMap<String, ArrayList<AccessWindow>>();
        for(AccessWindow w:AccessWindowList){
            if(GroupByTarget.containsKey(w.TargetID)){
                ArrayList<AccessWindow> windowListForThisTarget = GroupByTarget.get(w.TargetID);
                windowListForThisTarget.add(w);
                GroupByTarget.put(w.TargetID, windowListForThisTarget);

            }
            else{
                 ArrayList<AccessWindow> windowListForThisTarget = new ArrayList<AccessWindow>();
                 windowListForThisTarget.add(w);
                GroupByTarget.put(w.TargetID, windowListForThisTarget);
            }
        }


    }
    
    /**
     * Turns a fraction of the duration into an absolute time by splitting seconds into whole and
     * nano parts. For example, a start of 10:00:00, a duration of 7.5 and a fraction of 0.5 give
     * 3.75 s, which is 3 s plus 750,000,000 ns, so 10:00:03.75. A negative fraction works too:
     * -0.25 s floors to -1 s plus 0.75e9 ns.
     */
    public static java.time.LocalDateTime StartTimeTransformation(LocalDateTime Earliest, double duration, double Doublestarttime ){
        double seconds = duration*Doublestarttime;
        long needMoveSecond = (long) Math.floor(seconds);
        int needMoveNaco = (int) ((seconds - needMoveSecond)*NANOTOSEC);
        LocalDateTime RealstartTime = Earliest.plusSeconds(needMoveSecond).plusNanos(needMoveNaco);
        return RealstartTime;
    }
    
    /**
     * Inverse of the other overload. getSeconds may be negative while getNano is always in
     * 0..999,999,999, so their sum is the signed offset. For example, 3.75 s over a duration of
     * 7.5 gives 0.5.
     */
    public static double StartTimeTransformation(LocalDateTime Earliest, double duration, LocalDateTime Realstarttime){
        Duration d = Duration.between(Earliest, Realstarttime);
        long second = d.getSeconds();
        int naco = d.getNano();
        double totalsed = second+naco/NANOTOSEC;
        double DoublestartTime = totalsed/duration;
        return DoublestartTime;
    }
    
    
    /**
     * Piecewise-linear score peaking in the middle of the window: 0 gives 0.1, 0.5 gives 1.0 and
     * 1.0 gives 0.0. Any value outside [0, 0.5] uses the second formula, so -0.2 gives 2.4 and 1.2
     * gives -0.4.
     */
    public static double QualityCalculation(double DoubleStartTime){
        double Q = 0.0;
        if(DoubleStartTime>=0.0&&DoubleStartTime<=0.5){
            Q = 1.8*DoubleStartTime+0.1;
        }  
        else{
            Q = 2.0-2.0*DoubleStartTime;
        }
        return Q;
    }


     /**
      * Returns the first executed window after index, where -1 means before the start. When index
      * is the last position, or nothing after it is executed, the result carries index itself.
      * Callers detect the end by comparing the returned index with their own. Indexes below -1 or
      * beyond the last position only print a message.
      */
     public static WindowAndIndex FindTheNextWindow(ArrayList<AccessWindow> windowlist, int index){
         WindowAndIndex temp = new WindowAndIndex();
         if(index==windowlist.size()-1){
             temp.index=index;
             temp.window=windowlist.get(index);
         }

         else if(index<-1||index>= windowlist.size()-1){
            
             System.out.println("Invalid index For FindTheNextWindow, size of window: "+windowlist.size()+", index : "+index);
            
         }
         else{
             // Returns as soon as an executed window is found. Falling through to the last
             // position without a match makes the result point back at index.
             for(int i= index+1;i<windowlist.size();i++){
                if(windowlist.get(i).execute){
                    temp.index=i;
                    temp.window=windowlist.get(i);
                    return temp;
                    
                }
                else{
                    if(i==windowlist.size()-1){
                        temp.index=index;
                        temp.window=windowlist.get(index);
                        
                    }
                    
                }
             }
         }
         return temp;
     }

      /**
       * Mirror of FindTheNextWindow. It returns the nearest executed window before index, and
       * index equal to the list size means after the end. When no earlier window is executed, the
       * result carries index itself. Index 0 returns position 0.
       */
      public static WindowAndIndex FindThePreviousWindow(ArrayList<AccessWindow> windowlist, int index){
         WindowAndIndex temp = new WindowAndIndex();
         if(index==0){
             temp.index=0;
             temp.window=windowlist.get(0);
         }
        
         else if(index<=0||index>windowlist.size()){
             System.out.println("Invalid index For FindTheLastWindow,  size of window: "+windowlist.size()+", index : "+index);
         }
         else{
             for(int i= index-1;i>=0;i--){
                if(windowlist.get(i).execute){
                    temp.index=i;
                    temp.window=windowlist.get(i);
                    return temp;
                    
                }
                else{
                    if(i==0){
                        temp.index=index;
                        temp.window=windowlist.get(index);
                    }
                }
             }
         }
         return temp;
     }



    @Override
    public void evaluate(Solution solution) {
        // Variable 0 is one bit per sorted window and variable 1 is one start fraction per window,
        // both of length NumberOfAccessWindow as created by newSolution.
        boolean[]  executeFlags = EncodingUtils.getBinary(solution.getVariable(0)); 
        double[]  starttime = EncodingUtils.getDoubleArray(solution.getVariable(1));
        // Unseeded, so the duplicate removal and random tie-breaks differ between runs for the
        // same solution.
        Random rand = new Random();
        
        
        // integrate variable and windows
        for(int i=0;i<executeFlags.length;i++){
            // Every window's execute flag and start time is overwritten here, so nothing from the
            // previous evaluation carries over into this step.
            AccessWindow window = AccessWindowList.get(i);
            window.execute=executeFlags[i];

            LocalDateTime BestStartTime = StartTimeTransformation(window.EarliestStartTime, window.Duration, starttime[i]);
             window.StartTime = BestStartTime;
        }

        
                  
        // Constraint: In this part, we have to eliminate the case that one target is selected more than once. 
        //If many access window of one target is selected, we will randomly hold one of them and set the others to 0(not doing).
        ArrayList<AccessWindow> ToBeDoneAccessWindowList = FindAllExecuteWindows(AccessWindowList);
        // Built from the windows selected before duplicate removal. The list sizes therefore still
        // count windows dropped below, and case 1 of the repair switch reads those sizes.
        Map<String, ArrayList<AccessWindow>> AccessWindowGroupByTarget = new HashMap<String, ArrayList<AccessWindow>>();
        for(AccessWindow tempWindow: ToBeDoneAccessWindowList){
            if(AccessWindowGroupByTarget.containsKey(tempWindow.TargetID)){
                ArrayList<AccessWindow> WindowList = AccessWindowGroupByTarget.get(tempWindow.TargetID);
                WindowList.add(tempWindow);
            }
            else{
                ArrayList<AccessWindow> WindowList = new ArrayList<AccessWindow>();
                WindowList.add(tempWindow);
                AccessWindowGroupByTarget.put(tempWindow.TargetID, WindowList);
            }
        }
        // Keeps exactly one selected window per target, chosen uniformly. For example, with 3
        // selected windows for a target, nextInt(3) = 1 keeps only the second. The dropped windows
        // stay in the lists with execute set to false.
        for(String target:AccessWindowGroupByTarget.keySet()){
            ArrayList<AccessWindow> WindowListForOneTarget = FindAllExecuteWindows(AccessWindowGroupByTarget.get(target));
            if(WindowListForOneTarget.size()>1){
                int keepindex = rand.nextInt(WindowListForOneTarget.size());
                for(int i=0;i<WindowListForOneTarget.size();i++){
                    if(i!=keepindex){
                        WindowListForOneTarget.get(i).execute = false;
                       
                    }
                }
            }
        }
        
        // After duplicate removal each target has at most one executed window, so this count
        // cannot exceed the number of distinct targets.
        int executeNumber = FindAllExecuteWindows(ToBeDoneAccessWindowList).size();
        if(executeNumber>NumberOfInputTarget){
            System.out.println("Constraint 1 is violated");
        }
        
        
        //we will treat constraints of start and end time in another way since we need to define the operator to fix them.

        Map<String, ArrayList<AccessWindow>> AccessWindowGroupBySatellite = new HashMap<String, ArrayList<AccessWindow>>();
         // Each satellite's list keeps the sorted order and still holds windows turned off above.
         // The scan helpers skip those because they test execute.
         for(AccessWindow tempWindow: ToBeDoneAccessWindowList){
            if(AccessWindowGroupBySatellite.containsKey(tempWindow.SatelliteID)){
                ArrayList<AccessWindow> WindowList = AccessWindowGroupBySatellite.get(tempWindow.SatelliteID);
                WindowList.add(tempWindow);
            }
             else{
                ArrayList<AccessWindow> WindowList = new ArrayList<AccessWindow>();
                WindowList.add(tempWindow);
                AccessWindowGroupBySatellite.put(tempWindow.SatelliteID, WindowList);
            }
        }

        
        // for each satellite
        int ConstraintOperator = 1;
        // The strategy used when a conflict cannot be fixed by moving times is chosen by
        // ConstraintOperator, fixed at 1. Each satellite is repaired independently.
        for(Map.Entry<String, ArrayList<AccessWindow>> entry1: AccessWindowGroupBySatellite.entrySet()){

            ArrayList<AccessWindow> windowList = entry1.getValue();
            // Repeats full passes until no two consecutive executed windows on this satellite
            // start less than 93 s apart. Each conflict either shifts start times or turns a
            // window off.
            while(ConstraintCheck(windowList)){
               // for each pair of window
                WindowAndIndex lastExecuteWindow = FindThePreviousWindow(windowList, windowList.size());
                int LastIndex= lastExecuteWindow.index;

                int nextIndex;
                // continue the scan from the window that was just treated as "next"
                for(int l=-1; l<LastIndex;l=nextIndex-1){
                    // l starts at -1 so the first call finds the first executed window. The update
                    // l = nextIndex - 1 makes the window just treated as next become current on
                    // the following step.
                    WindowAndIndex CurrentWindow =FindTheNextWindow(windowList, l);
                    AccessWindow current = CurrentWindow.window;
                    int currentIndex = CurrentWindow.index;

                    WindowAndIndex NextWindow =FindTheNextWindow(windowList, currentIndex);
                    AccessWindow next = NextWindow.window;
                    nextIndex = NextWindow.index;
                    if(currentIndex==nextIndex) break;//reach the end of the array

                    // Kept so that strategies which drop next can undo the leftward shift applied
                    // to current.
                    LocalDateTime currentStartCopy = current.StartTime;
                    LocalDateTime earliestStartTimeForNext = current.StartTime.plusSeconds((long)(MinimalObservationDuration+MinimalObservationInverval));
                    
    
                    // Overlap is how far next starts before current's start plus 93 s. For
                    // example, current at 10:00:00 and next at 10:01:00 give a required 10:01:33
                    // and a move of 33 s.
                    if(earliestStartTimeForNext.isAfter(next.StartTime)){
                       
                 
                        Duration duration = Duration.between(next.StartTime, earliestStartTimeForNext);
                        long moveseconds = duration.getSeconds();
                        int movenano = duration.getNano();
                        double totalmove = moveseconds+movenano/NANOTOSEC;
                        // Current may not move earlier than its own earliest start, nor earlier
                        // than 93 s after the previous executed window's start.
                        LocalDateTime CurrentEarliest = current.EarliestStartTime;
                        
                        WindowAndIndex LastWindow = FindThePreviousWindow(windowList, currentIndex);
                        AccessWindow last = LastWindow.window;
                       
                        if(LastWindow.index!=currentIndex){
                         
                            
                            LocalDateTime lastEnds = last.StartTime.plusSeconds((long)(MinimalObservationDuration+MinimalObservationInverval));
                            CurrentEarliest = GetLater(lastEnds, CurrentEarliest);
                            
                        }

                        
                        // Slack is how far current can move left. If the slack exceeds the
                        // overlap, current alone absorbs it. Otherwise current goes to its bound
                        // and next is pushed right by the rest. For example, overlap 33 s and
                        // slack 20 s push next 13 s later. Negative slack, when current sits
                        // before its bound, moves current right and makes next move more than the
                        // overlap.
                        Duration currentmove = Duration.between(CurrentEarliest, current.StartTime);
                        double currenttotalmove = currentmove.getSeconds()+currentmove.getNano()/NANOTOSEC;
                        if(currenttotalmove>totalmove){
                            current.StartTime=current.StartTime.minusSeconds(moveseconds).minusNanos(movenano);//move current into the left of the next,if possible.
                        }
                        else if(currenttotalmove<totalmove){
                           
                            double needmove = totalmove-currenttotalmove;
                            long needMoveSecond = (long) Math.floor(needmove);
                            int needMoveNaco = (int) ((needmove - needMoveSecond)*NANOTOSEC);
                            current.StartTime=CurrentEarliest;
                            LocalDateTime NextNeedToStart = next.StartTime.plusNanos(needMoveNaco).plusSeconds(needMoveSecond);
                            // Next may be pushed only while its new start stays before its latest
                            // stop minus 93 s. Otherwise one of the two windows is dropped.
                            if(NextNeedToStart.isBefore(next.LatestStopTime.minusSeconds((long)(MinimalObservationDuration+MinimalObservationInverval)))){
                                next.StartTime=NextNeedToStart;
                            }
                            else{
                             
                                    // 0 keeps the higher profit and keeps current on a tie. 1
                                    // drops the window whose target had more selected windows
                                    // before duplicate removal, and drops next on a tie. 2 drops
                                    // one at random. 3 keeps the higher timeliness factor and
                                    // keeps current on a tie. Whenever next is dropped, current's
                                    // original start is restored.
                                    switch (ConstraintOperator) {
                                        case 0:
                                            // profit
                                            if(current.profit>=next.profit){
                                                next.execute=false;//remove next task
                                                current.StartTime=currentStartCopy;  
                                            }
                                            else{
                                                current.execute=false;
                                            }
                                            break;
                                                        case 1:
                                            // total selected windows of each target
                                            int numberOfCurrent = AccessWindowGroupByTarget.get(current.TargetID).size();
                                            int numberOfNext = AccessWindowGroupByTarget.get(next.TargetID).size();
                                            if(numberOfCurrent>numberOfNext){
                                                current.execute=false;
                                            }
                                            else{
                                                
                                            
                                                next.execute=false; 
                                                current.StartTime=currentStartCopy;
                                            }
                                           break;
                                        // random select
                                        case 2:
                                            
                                            boolean randnum = rand.nextBoolean();
                                            if(randnum){
                                                current.execute=false;  
                                            }
                                           else{
                                                next.execute=false; 
                                                current.StartTime=currentStartCopy;

                                           }
                                           break;
                                        // timeliness factor 
                                           case 3:
                                            double currentFactor = CalculateTimelinessFactor(current,current.TargetID);
                                            double nextFactor = CalculateTimelinessFactor(next,next.TargetID);
                                            if(currentFactor>=nextFactor){
                                                next.execute=false; 
                                                current.StartTime=currentStartCopy;
                                                
                                            }
                                            else{
                                                current.execute=false;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                            

                            }


                            
                        }

                        else{
                            // Reached when the slack equals the overlap exactly, so moving current
                            // to its bound clears the conflict without touching next.
                            current.StartTime=CurrentEarliest;
                        }
                        
                    }
    
                }
            }
        }
                

        // objectives
        double[] f = new double[3];
        // One entry per satellite, but filled in the map's iteration order at 645, so an index
        // does not name a fixed satellite. Entries beyond the satellites that have executed
        // windows stay 0.
        double[] g = new double[NumberOfSatellite];

        ArrayList<String> FinishedTasks = new ArrayList<String>();
        int TotalProfit= 0;
        int  TotalFinishedTargets=0;
        ArrayList<AccessWindow> ExecutedAccessWindowList = new ArrayList<AccessWindow>();
        Map<String, Double> resolutionfactor = new HashMap<String, Double>();
        Map<String, Double> Timelinessfactor = new HashMap<String, Double>();
        
        // Executed windows in sorted order, read after all repairs.
        for(AccessWindow tempWindow: AccessWindowList){
            if(tempWindow.execute){
                ExecutedAccessWindowList.add(tempWindow);
            }
        }
     
        for(AccessWindow tempWindow: ExecutedAccessWindowList){
            //step 1, calculation profit by summing the profit without duplicated values.
            if(!FinishedTasks.contains(tempWindow.TargetID)){
                FinishedTasks.add(tempWindow.TargetID);
                // The int cast truncates after every addition. For example, profits 2.7 and 2.7
                // give 2 and then 4, not 5.
                TotalProfit=(int) (TotalProfit+tempWindow.profit);
            }
            
            //step 2, get the quality factor for each target. We have to choose the final achievement for each task.

            if(resolutionfactor.containsKey(tempWindow.TargetID)){
                double currentvalue = resolutionfactor.get(tempWindow.TargetID);
                // Quality is judged from where the repaired start sits inside the window.
                double Doublestarttime = StartTimeTransformation(tempWindow.EarliestStartTime,tempWindow.Duration,tempWindow.StartTime);
                double qualityIndicator = QualityCalculation(Doublestarttime);
                 if(qualityIndicator>currentvalue){
                    resolutionfactor.put(tempWindow.TargetID, qualityIndicator);
                 }
            }
            else{
                double Doublestarttime = StartTimeTransformation(tempWindow.EarliestStartTime,tempWindow.Duration,tempWindow.StartTime);
                double  qualityIndicator = QualityCalculation(Doublestarttime);
                resolutionfactor.put(tempWindow.TargetID, qualityIndicator);
            }
            // Step 3: calculate time fineness of each observation. We have to choose best starttime instead of choosing the earliest task(we have to choose one task). 
            //so, just like quality calculation, we only need to choose best one.
            if(Timelinessfactor.containsKey(tempWindow.TargetID)){
                double currentvalue = resolutionfactor.get(tempWindow.TargetID);
                double newvalue = CalculateTimelinessFactor(tempWindow,tempWindow.TargetID);
                if(newvalue>currentvalue){
                    Timelinessfactor.put(tempWindow.TargetID, newvalue);
                }
            }
            else{
                double Timelinesfactor = CalculateTimelinessFactor(tempWindow,tempWindow.TargetID);
                Timelinessfactor.put(tempWindow.TargetID, Timelinesfactor);
            }
          
           
        }
        
  
         TotalFinishedTargets=FinishedTasks.size();
        //calculate objective value 
        
        //objective 1, the sum of Convection profit of all the task -> total profit
        double TotalObservingTime = ExecutedAccessWindowList.size()*MinimalObservationDuration;

      
        // Negated because the framework minimises. For example, 30 of 120 total profit gives
        // -0.25. A total input profit of 0 makes this 0/0, which is NaN.
        f[0] = (- (double)TotalProfit/TotalProfitInput);

      
        //objective 2, average Quality for all the tasks
        double OverallQuality =0.0;
        // Average of the best quality per observed target, negated. It stays 0 when nothing is
        // executed.
        for(String key:resolutionfactor.keySet()){
            OverallQuality = OverallQuality + resolutionfactor.get(key);
            
        }
        double quality = 0.0;
        if(resolutionfactor.size()!=0){
            quality =-OverallQuality/resolutionfactor.size();
        }
        f[1] = quality;

    
        // equity of observation over the satellites (modified Gini)

        int[] NumbersBySat = new int[NumberOfSatellite];
        // Counts executed windows per satellite from the pre-deduplication grouping, filtering by
        // execute. Satellites with no selected windows keep 0.
        int i=0;
        for(Map.Entry<String, ArrayList<AccessWindow>> entry1: AccessWindowGroupBySatellite.entrySet()){
            String satellite = entry1.getKey();
            ArrayList<AccessWindow> windowListForthisSat = entry1.getValue();
            int ObservationNumberOfThisSat = 0;
            for(AccessWindow w: windowListForthisSat){
                if(w.execute){
                    ObservationNumberOfThisSat=ObservationNumberOfThisSat+1;
                }
            }
            NumbersBySat[i] = ObservationNumberOfThisSat;
            i++;
        }
        double sum = 0.0;
      

        for(int j=0;j<NumbersBySat.length;j++){
            sum=sum+NumbersBySat[j];
        }

        // When every count is 0, the mean is 0 and the Gini coefficient below becomes 0/0, which
        // is NaN.
        double mean = sum/NumbersBySat.length;

    
        double variance = 0.0;
        for(int k =0;k<NumbersBySat.length;k++){
            variance = variance + Math.pow((NumbersBySat[k]-mean),2);
        }
        
        variance=variance/NumbersBySat.length;

        double StandardDeviation = Math.sqrt(variance);

        //calculate Gini-coefficient
        double GINIUP = 0.0;
        // The Gini coefficient is the sum of |x_p - x_q| over all ordered pairs, divided by
        // 2·n²·mean. For example, counts [2, 0] give 4 / (2·4·1) = 0.5.
        for(int p=0;p<NumbersBySat.length;p++){
            for(int q=0;q<NumbersBySat.length;q++){
                GINIUP=GINIUP+Math.abs(NumbersBySat[p]-NumbersBySat[q]);
            }
        }

        double GINIDOWN = 2*Math.pow(NumberOfSatellite,2)*mean;

        double GINICoefficient = GINIUP/GINIDOWN;
   

        // objective 3: Timeliness
        double timtlinessFactor = 0.0;
        // The third objective is the negated average timeliness over observed targets. It stays 0
        // when nothing is executed.
        for(Map.Entry<String, Double> entryForTimeliness: Timelinessfactor.entrySet()){
            double timeForThis = entryForTimeliness.getValue();

            timtlinessFactor=timtlinessFactor+timeForThis;//sum over all targets
        }
        if(Timelinessfactor.size()>0){
            timtlinessFactor=-timtlinessFactor/Timelinessfactor.size();//average
        }

        f[2]=timtlinessFactor;
      
        // constraints
        Map<String, ArrayList<AccessWindow>> ExecutedAccessWindowGroupBySatellite = new HashMap<String, ArrayList<AccessWindow>>();
        // Regrouped from executed windows only, so the constraint checks consecutive pairs with no
        // disabled windows between them.
        for(AccessWindow tempWindow: ExecutedAccessWindowList){
            if(ExecutedAccessWindowGroupBySatellite.containsKey(tempWindow.SatelliteID)){
                ArrayList<AccessWindow> ExistedWindowList = ExecutedAccessWindowGroupBySatellite.get(tempWindow.SatelliteID);
                ExistedWindowList.add(tempWindow);
                
            }
            else{
                ArrayList<AccessWindow> WindowList = new ArrayList<AccessWindow>();
                WindowList.add(tempWindow);
                ExecutedAccessWindowGroupBySatellite.put(tempWindow.SatelliteID,WindowList);
            }
        }
        int satelliteindex =0;
        // Each satellite's constraint is the total of whole seconds by which consecutive executed
        // windows fall short of the 93 s spacing. 0 means feasible. getSeconds truncates, so an
        // overlap of 0.4 s adds nothing.
        for(Map.Entry<String, ArrayList<AccessWindow>> entry2: ExecutedAccessWindowGroupBySatellite.entrySet()){
            ArrayList<AccessWindow> windowList1 = entry2.getValue();
            double constraintOfthisSat = 0.0;
            for(int m =0;m<windowList1.size()-1;m++){
                AccessWindow current = windowList1.get(m);
                AccessWindow next = windowList1.get(m+1);
                LocalDateTime earliestStartTimeForNext = current.StartTime.plusSeconds((long)(MinimalObservationDuration+MinimalObservationInverval));
                if(earliestStartTimeForNext.isAfter(next.StartTime)){
                    Duration duration = Duration.between(next.StartTime, earliestStartTimeForNext);
                    constraintOfthisSat = constraintOfthisSat+duration.getSeconds();
                }
            }
            g[satelliteindex] = constraintOfthisSat;
            satelliteindex++;
        }
        
        
        // The objectives and constraints reflect the repaired schedule rather than the raw
        // variables.
        solution.setObjectives(f);
        solution.setConstraints(g);

        // Repaired flags and start fractions are written back, so the search continues from the
        // repaired schedule rather than the proposed one.
        boolean[] decisionVariableNow = new boolean[AccessWindowList.size()];
        double[] startTimeNow = new double[AccessWindowList.size()];
        for(int m =0;m<AccessWindowList.size();m++){
            AccessWindow aw = AccessWindowList.get(m);
            decisionVariableNow[m]=aw.execute;
            double Doublestarttime = StartTimeTransformation(aw.EarliestStartTime,aw.Duration,aw.StartTime);
            startTimeNow[m]=Doublestarttime;
        }
        EncodingUtils.setBinary(solution.getVariable(0), decisionVariableNow);
        solution.setVariable(1, EncodingUtils.newDoubleArray(startTimeNow));
    
        
    }

    /**
     * Returns a new list of the windows whose execute flag is set, keeping their order. The input
     * is not changed.
     */
    private ArrayList<AccessWindow> FindAllExecuteWindows(ArrayList<AccessWindow> accessWindowList2) {
        ArrayList<AccessWindow> results = new ArrayList<>();
        for(AccessWindow a: accessWindowList2){
            if(a.execute){
                results.add(a);
            }
        }

        return results;
    }

    /**
     * Ranks a window among its target's windows in GroupByTarget order. The first gets 1, the last
     * gets 0, and those between fall linearly. For example, index 2 of 5 gives 2/(-4) + 1 = 0.5. A
     * window absent from the list gives indexOf -1 and a factor of 1.25. A target absent from the
     * map throws on size(), so the message only covers an empty list.
     */
    private double CalculateTimelinessFactor(AccessWindow tempWindow, String TargetID) {
        double factor=0.0;
        ArrayList<AccessWindow> windowsForThisTarget = GroupByTarget.get(TargetID);
        if(windowsForThisTarget.size()==1){//only one window
            factor = 1;
        }
        else if(windowsForThisTarget.size()>1){
            int biggestindex = windowsForThisTarget.size()-1;
            int thisindex = windowsForThisTarget.indexOf(tempWindow);
            factor = (double)thisindex/(-biggestindex)+1;
        }
        else{
            System.out.println("No access window found for this target: "+TargetID+" CalculateTimelinessFactor");
        }
        return factor;
    }
    
    /**
     * Returns true when any consecutive pair of executed windows, in list order, starts less than
     * 93 s apart. With fewer than two executed windows it returns false.
     */
    public boolean ConstraintCheck(ArrayList<AccessWindow> windowList){
        boolean violate = false;
        ArrayList<AccessWindow> ExecutedWindowForThisSatellite = new ArrayList<AccessWindow>();
        for(AccessWindow a:windowList){
            if(a.execute){
                ExecutedWindowForThisSatellite.add(a);
            }
        }
        //calculate constraint

        double constraintOfthisSat = 0.0;
        int ExecuteNum = ExecutedWindowForThisSatellite.size();
        if(ExecuteNum>=2){
            for(int m =0;m<ExecutedWindowForThisSatellite.size()-1;m++){
                AccessWindow current = ExecutedWindowForThisSatellite.get(m);
                AccessWindow next = ExecutedWindowForThisSatellite.get(m+1);
                LocalDateTime earliestStartTimeForNext = current.StartTime.plusSeconds((long)(MinimalObservationDuration+MinimalObservationInverval));
                if(earliestStartTimeForNext.isAfter(next.StartTime)){
                    violate = true;
                    break;
                }
            }
        }
        else{
            return violate;
        }
        return violate;
    }

    /**
     * Counts the windows whose execute flag is set.
     */
    public static int GetExecuteNum(ArrayList<AccessWindow> windowList) {
        int NumOfExecute = 0;
        for(int k = 0;k<windowList.size();k++){
            if(windowList.get(k).execute){
                NumOfExecute++;
            }
        }
        return NumOfExecute;
    }


     /**
      * Applies a solution's flags and start fractions to the shared windows without any repair,
      * then prints how many executed windows each target has. It replaces the static GroupByTarget
      * with executed windows only, so later timeliness ranks are computed against that reduced
      * grouping.
      */
     public static void evaluateSolution(Solution solution) {
        boolean[]  executeFlags = EncodingUtils.getBinary(solution.getVariable(0));
        double[]  starttime = EncodingUtils.getDoubleArray(solution.getVariable(1));
     
        for(int i=0;i<executeFlags.length;i++){
            AccessWindow window = AccessWindowList.get(i);
            window.execute=executeFlags[i];

            LocalDateTime st = StartTimeTransformation(window.EarliestStartTime, window.Duration, starttime[i]);
            window.StartTime= st;
            
            
        }
         // Only executed windows enter this grouping, so each printed count is the number of times
         // a target is selected.
         GroupByTarget = new HashMap<String, ArrayList<AccessWindow>>();
        for(AccessWindow w:AccessWindowList){
            if(!w.execute) continue;
            if(GroupByTarget.containsKey(w.TargetID)){
                ArrayList<AccessWindow> windowListForThisTarget = GroupByTarget.get(w.TargetID);
                windowListForThisTarget.add(w);
                GroupByTarget.put(w.TargetID, windowListForThisTarget);

            }
            else{
                 ArrayList<AccessWindow> windowListForThisTarget = new ArrayList<AccessWindow>();
                 windowListForThisTarget.add(w);
                GroupByTarget.put(w.TargetID, windowListForThisTarget);
            }
        }
        
         for(String target: GroupByTarget.keySet()){
            System.out.println(target+": ");
            
            int num = GroupByTarget.get(target).size();
            System.out.println(num+"\n");
            
        }
        
        
        Map<String, ArrayList<AccessWindow>> AccessWindowGroupBySatellite = new HashMap<String, ArrayList<AccessWindow>>();
         for(AccessWindow tempWindow: AccessWindowList){
            if(AccessWindowGroupBySatellite.containsKey(tempWindow.SatelliteID)){
                ArrayList<AccessWindow> WindowList = AccessWindowGroupBySatellite.get(tempWindow.SatelliteID);
                WindowList.add(tempWindow);
            }
             else{
                ArrayList<AccessWindow> WindowList = new ArrayList<AccessWindow>();
                WindowList.add(tempWindow);
                AccessWindowGroupBySatellite.put(tempWindow.SatelliteID, WindowList);
            }
        }
        
}

    @Override
    public String getName() {
        
        return "WelmeLio";
    }

    @Override
    public int getNumberOfConstraints(){

        // One constraint slot per satellite, matching the array filled in evaluate.
        return NumberOfSatellite;
    }

    @Override
    public int getNumberOfObjectives(){

        return 3;
    }

    @Override
    public int getNumberOfVariables() {
        // A bit vector of execute flags and a real array of start fractions.
        return 2;
    }

    @Override
    public void close() {
        
    }

    public void ReadInputFile() {
        
    }

    @Override
    public Solution newSolution() {
        // The variables, objectives and constraints counts must match getNumberOfVariables,
        // getNumberOfObjectives and getNumberOfConstraints. Both variables have one entry per
        // loaded window, in sorted order.
        Solution solution = new Solution(2,3,NumberOfSatellite);
        solution.setVariable(0, EncodingUtils.newBinary(NumberOfAccessWindow));
        solution.setVariable(1,EncodingUtils.newDoubleArray(NumberOfAccessWindow));
        return solution;
    }

}
